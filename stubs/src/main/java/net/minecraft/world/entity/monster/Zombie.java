// Stand-in for Minecraft's Zombie (the game is not available here).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(Level level) { super(EntityType.ZOMBIE, level); }

    @Override public MobType m_6336_() { return MobType.UNDEAD; }
}
