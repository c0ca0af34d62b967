// Stand-in for Minecraft's EnchantmentCategory (the game is not available here).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public enum EnchantmentCategory {
    /**
     * TRIDENT and CROSSBOW enchant no item here, unlike Minecraft.
     */
    WEAPON, TRIDENT, CROSSBOW;

    /** Whether an item of this category takes the enchantment (the mod has no trident or crossbow items). */
    public boolean canEnchant(Item item) { return this == WEAPON && item instanceof SwordItem; }
}
