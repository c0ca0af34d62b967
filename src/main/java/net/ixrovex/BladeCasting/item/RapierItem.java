/*
 * Builds a melee SwordItem whose main-hand attack damage, attack speed and Forge ENTITY_REACH
 * modifiers are worked out once in the constructor and frozen in an immutable multimap that
 * m_7167_ returns. The constructor picks a damage-per-second target by comparing m_43314_() with
 * four Tiers constants, weights the per-hit damage by a reach factor for a 3.25 reach, and divides
 * the target by that to get the attack speed. The other overrides answer enchanting, block, hit
 * and tool-action queries without touching that state.
 */
package net.ixrovex.BladeCasting.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;

public class RapierItem extends SwordItem implements Vanishable {
   private final float attackDamage;
   private float attackDamageReference;
   private float attackDamageReferenceSubValue;
   /**
    * Stays 0.0 when m_43314_() matches none of the four tiers checked in the constructor, so the
    * attack speed becomes 0 and its modifier -4.0.
    */
   private double damagePerSecond;
   private final Multimap<Attribute, AttributeModifier> defaultModifiers;

   public RapierItem(Tier tier, int damage, float speed, Item.Properties properties) {
      super(tier, damage, speed, properties);
      if (this.m_43314_() == Tiers.GOLD) {
         this.damagePerSecond = 6.4;
      } else if (this.m_43314_() == Tiers.IRON) {
         this.damagePerSecond = 9.6;
      } else if (this.m_43314_() == Tiers.DIAMOND) {
         this.damagePerSecond = 11.2;
      } else if (this.m_43314_() == Tiers.NETHERITE) {
         this.damagePerSecond = 12.8;
      }

      int vanillaAttackReach = 3;
      double vanillaSweepHitbox = 0.25;
      double noSweepBonus = 1.0;
      double attackReach = 3.25;
      // Reach is kept as a difference from 3, so 3.25 becomes an ADDITION modifier of 0.25 on
      // ENTITY_REACH.
      double attackReachModifier = attackReach - vanillaAttackReach;
      double sweepHitbox = this.getSweepHitboxModifier() * this.getSweepHitboxModifier() * vanillaSweepHitbox;
      // Must be assigned before actualDamage() is called below, because that method reads this
      // field.
      this.attackDamage = damage + tier.m_6631_();
      // Averages the reach ratio with 1, halving its distance from 1: (3.25 / 3 + 1) / 2 ≈ 1.0417.
      double attackReachPercentage = (attackReach / vanillaAttackReach + 1.0) / 2.0;
      double sweepHitboxPercentage = (sweepHitbox / vanillaSweepHitbox + 9.0) / 10.0;
      // Attack speed is chosen so that the reach-weighted damage matches the tier's damage per second
      double attackDamageReference = this.actualDamage() * attackReachPercentage;
      // Example: if damage + tier.m_6631_() is 5, actualDamage() is 6 and the reference is 6 ×
      // 1.0417 = 6.25. The IRON target 9.6 then gives 9.6 / 6.25 ≈ 1.536, and the stored ADDITION
      // offset from 4.0 is about -2.464.
      double attackSpeed = damagePerSecond * noSweepBonus / attackDamageReference;
      double realAttackSpeed = attackSpeed - 4.0;
      ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
      builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", this.attackDamage, AttributeModifier.Operation.ADDITION));
      builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", realAttackSpeed, AttributeModifier.Operation.ADDITION));
      // A new random UUID is made on each construction, so this reach modifier's id differs
      // between item instances and between runs.
      UUID BASE_ATTACK_RANGE_UUID = UUID.randomUUID();
      builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(BASE_ATTACK_RANGE_UUID, "Weapon modifier", attackReachModifier, AttributeModifier.Operation.ADDITION));
      this.defaultModifiers = builder.build();
   }

   public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
      if (enchantment == Enchantments.f_44983_) {
         return false;
      } else {
         return super.canApplyAtEnchantingTable(stack, enchantment);
      }
   }

   public float m_43299_() {
      return this.attackDamage;
   }

   public double getSweepHitboxModifier() {
      return 0.0;
   }

   private double actualDamage() {
      return this.attackDamage + 1.0F;
   }

   public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
      return !player.m_7500_();
   }

   public float m_8102_(ItemStack stack, BlockState state) {
      // The Blocks.f_50033_ check runs first, so that block gets 15.0 even if it is also in
      // BlockTags.f_278398_.
      if (state.m_60713_(Blocks.f_50033_)) {
         return 15.0F;
      } else {
         return state.m_204336_(BlockTags.f_278398_) ? 1.5F : 1.0F;
      }
   }

   public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
      stack.m_41622_(1, attacker, (living) -> {
         living.m_21166_(EquipmentSlot.MAINHAND);
      });
      return true;
   }

   public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
      // A block where m_60800_ returns exactly 0.0 costs nothing; any other value costs 2.
      if (state.m_60800_(level, pos) != 0.0) {
         stack.m_41622_(2, entity, (living) -> {
            living.m_21166_(EquipmentSlot.MAINHAND);
         });
      }

      return true;
   }

   public boolean m_8096_(BlockState state) {
      return state.m_60713_(Blocks.f_50033_);
   }

   public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
      // Other slots fall back to the superclass, so the computed modifiers take effect only in the
      // main hand.
      return slot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(slot);
   }

   public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
      return false;
   }

   public boolean m_41475_() {
      if (this.m_43314_() == Tiers.NETHERITE) {
         return true;
      } else {
         return false;
      }
   }
}
