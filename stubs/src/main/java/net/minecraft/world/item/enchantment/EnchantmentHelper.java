// Stand-in for Minecraft's EnchantmentHelper (the game is not available here).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** getLoyalty */
    public static int m_44928_(ItemStack stack) { return stack.getEnchantmentLevel(Enchantments.f_44955_); }

    /** getDamageBonus: Sharpness gives 1 + 0.5 * (level - 1) */
    public static float m_44833_(ItemStack stack, MobType mobType) {
        // Only Sharpness counts; mobType is ignored, unlike Minecraft.
        int level = stack.getEnchantmentLevel(Enchantments.SHARPNESS);
        return level > 0 ? 1.0F + 0.5F * (level - 1) : 0.0F;
    }

    /** doPostHurtEffects: nothing here */
    public static void m_44823_(LivingEntity target, Entity attacker) { }
    /** doPostDamageEffects: nothing here */
    public static void m_44896_(LivingEntity attacker, Entity target) { }
}
