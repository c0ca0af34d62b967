// Stand-in for Minecraft's Tiers (the game is not available here).
package net.minecraft.world.item;

/**
 * Lacks WOOD and STONE, unlike Minecraft.
 */
public enum Tiers implements Tier {
    GOLD(0.0F, 32), IRON(2.0F, 250), DIAMOND(3.0F, 1561), NETHERITE(4.0F, 2031);

    private final float damage;
    private final int uses;

    Tiers(float damage, int uses) { this.damage = damage; this.uses = uses; }

    @Override public int getUses() { return uses; }
    @Override public float m_6631_() { return damage; }
}
