// Stand-in for Minecraft's SoundEvents (the game is not available here).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** TRIDENT_HIT */
    public static final SoundEvent f_12514_ = create("item.trident.hit");
    /** TRIDENT_RETURN */
    public static final SoundEvent f_12516_ = create("item.trident.return");
    /** TRIDENT_THROW */
    public static final SoundEvent f_12553_ = create("item.trident.throw");
    /** the hatchet's normal hit sound (PLAYER_ATTACK_WEAK) */
    public static final SoundEvent f_12318_ = create("entity.player.attack.weak");
    /** the hatchet's double-damage hit sound (PLAYER_ATTACK_CRIT) */
    public static final SoundEvent f_12313_ = create("entity.player.attack.crit");
    /** SHIELD_BLOCK */
    public static final SoundEvent f_12346_ = create("item.shield.block");

    private static SoundEvent create(String name) { return new SoundEvent(new ResourceLocation(name)); }
}
