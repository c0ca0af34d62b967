// Stand-in for Minecraft's Enchantment (the game is not available here).
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private final String id;
    private final EnchantmentCategory category;
    private final int maxLevel;

    public Enchantment(String id, EnchantmentCategory category, int maxLevel) { this.id = id; this.category = category; this.maxLevel = maxLevel; }

    /** The registry id, such as "minecraft:loyalty". */
    public String getId() { return id; }
    public EnchantmentCategory getCategory() { return category; }
    @Override public String toString() { return id; }
}
