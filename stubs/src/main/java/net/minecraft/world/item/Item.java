// Stand-in for Minecraft's Item with Forge's IForgeItem defaults (the game is not available here).
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** BASE_ATTACK_DAMAGE_UUID */
    public static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    /** BASE_ATTACK_SPEED_UUID */
    public static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    private final int maxDamage;
    private final boolean fireResistant;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
        this.fireResistant = properties.fireResistant;
    }

    /** asItem */
    @Override public Item m_5456_() { return this; }

    /** Forge's getMaxDamage(ItemStack) */
    public int getMaxDamage(ItemStack stack) { return maxDamage; }

    /** getDescriptionId: "item.<namespace>.<path>" of the registry key */
    public String m_5524_() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        // An unregistered item gives "item.unregistered" in this stub, while Minecraft's
        // description id helper gives "item.unregistered_sadface".
        return key == null ? "item.unregistered" : "item." + key.getNamespace() + "." + key.getPath().replace('/', '.');
    }

    /** getDefaultAttributeModifiers */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }
    /** canAttackBlock */
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) { return true; }
    /** getDestroySpeed */
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
    /** hurtEnemy */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    /** mineBlock */
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) { return false; }
    /** isCorrectToolForDrops */
    public boolean m_8096_(BlockState state) { return false; }
    /** isFireResistant */
    public boolean m_41475_() { return fireResistant; }
    /** getUseAnimation */
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    /** getUseDuration */
    public int m_8105_(ItemStack stack) { return 0; }
    /** use: passes */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }
    /** releaseUsing */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { }
    /** appendHoverText */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) { }

    // Forge's IForgeItem defaults
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.getCategory().canEnchant(stack.getItem());
    }
    public int getEnchantmentLevel(ItemStack stack, Enchantment enchantment) { return stack.enchantmentLevel(enchantment); }
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) { return false; }
    public AABB getSweepHitBox(ItemStack stack, Player player, Entity target) { return target.m_20191_().m_82377_(1.0, 0.25, 1.0); }

    public static class Properties {
        int maxDamage;
        boolean fireResistant;

        public Properties defaultDurability(int durability) { return maxDamage == 0 ? durability(durability) : this; }
        /**
         * Minecraft's durability also sets the maximum stack size to one, which this stub does not
         * track.
         */
        public Properties durability(int durability) { this.maxDamage = durability; return this; }
        public Properties fireResistant() { this.fireResistant = true; return this; }
    }
}
