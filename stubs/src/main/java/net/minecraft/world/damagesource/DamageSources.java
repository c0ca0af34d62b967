// Stand-in for Minecraft's DamageSources (the game is not available here).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    /** trident */
    public DamageSource m_269418_(Entity direct, @Nullable Entity causing) { return new DamageSource("trident", direct, causing); }
}
