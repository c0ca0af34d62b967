// Stand-in for Minecraft's Tier (the game is not available here).
package net.minecraft.world.item;

public interface Tier {
    int getUses();

    /** getAttackDamageBonus */
    float m_6631_();
}
