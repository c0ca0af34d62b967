// Stand-in for Minecraft's Player (the game is not available here).
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory(this);
    private final Map<Stat<?>, Integer> stats = new HashMap<>();

    public Player(Level level) { super(EntityType.PLAYER, level); }

    /**
     * This is fixed at 1.62, unlike Minecraft, where crouching or swimming lowers it.
     */
    @Override public float getEyeHeight() { return 1.62F; }

    public Abilities getAbilities() { return abilities; }
    /** getAbilities */
    public Abilities m_150110_() { return abilities; }
    /** isCreative */
    public boolean m_7500_() { return abilities.f_35937_; }

    public Inventory getInventory() { return inventory; }
    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    /** The main hand is the selected inventory slot, the off hand the offhand slot. */
    @Override public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }
    @Override public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack); else inventory.offhand.set(0, stack);
    }

    /** awardStat */
    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    /** How many times the stat was awarded. */
    public int getStatCount(Stat<?> stat) { return stats.getOrDefault(stat, 0); }

    /** disableShield: stops using the item */
    public void m_36384_(boolean sprinting) { stopUsingItem(); }

    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }
}
