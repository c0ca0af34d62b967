// Stand-in for Minecraft's Enchantments (the game is not available here).
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

/**
 * Only these five enchantments exist here, kept in a private map instead of Minecraft's
 * enchantment registry.
 */
public class Enchantments {
    private static final Map<String, Enchantment> BY_ID = new LinkedHashMap<>();

    public static final Enchantment SHARPNESS = register("sharpness", EnchantmentCategory.WEAPON, 5);
    /** LOYALTY */
    public static final Enchantment f_44955_ = register("loyalty", EnchantmentCategory.TRIDENT, 3);
    /** PIERCING */
    public static final Enchantment f_44961_ = register("piercing", EnchantmentCategory.CROSSBOW, 4);
    /** FIRE_ASPECT */
    public static final Enchantment f_44981_ = register("fire_aspect", EnchantmentCategory.WEAPON, 2);
    /** SWEEPING_EDGE */
    public static final Enchantment f_44983_ = register("sweeping", EnchantmentCategory.WEAPON, 3);

    private static Enchantment register(String name, EnchantmentCategory category, int maxLevel) {
        Enchantment e = new Enchantment("minecraft:" + name, category, maxLevel);
        BY_ID.put(e.getId(), e);
        return e;
    }

    @Nullable public static Enchantment byId(String id) { return BY_ID.get(id.indexOf(':') < 0 ? "minecraft:" + id : id); }
}
