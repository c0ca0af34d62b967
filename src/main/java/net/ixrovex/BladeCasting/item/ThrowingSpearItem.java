/*
 * Builds a SwordItem that can strike in melee and can also be charged and thrown as a
 * tier-specific projectile entity. The constructor turns the Tier into a damage-per-second target,
 * a reach factor for a 4.0 reach and an attack speed, and freezes them in an immutable multimap
 * that m_7167_ hands out for the main hand. Throwing follows the use cycle: m_7203_ starts use
 * unless the stack is within one of its m_41776_() limit, and m_6164_ and m_8105_ give
 * UseAnim.SPEAR and a 72000 use length. m_5551_ then measures the charge against that length and,
 * where level.f_46443_ is false, spawns the entity class matching m_43314_().
 */
package net.ixrovex.BladeCasting.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.ixrovex.BladeCasting.entity.DiamondThrowingSpearEntity;
import net.ixrovex.BladeCasting.entity.GoldenThrowingSpearEntity;
import net.ixrovex.BladeCasting.entity.IronThrowingSpearEntity;
import net.ixrovex.BladeCasting.entity.NetheriteThrowingSpearEntity;

public class ThrowingSpearItem extends SwordItem implements Vanishable {
   private final float attackDamage;
   private float attackDamageReference;
   private float attackDamageReferenceSubValue;
   /**
    * Stays 0.0 for a tier outside the four checked below, giving an attack speed of 0 and a
    * modifier of -4.0.
    */
   private double damagePerSecond;
   private final Multimap<Attribute, AttributeModifier> defaultModifiers;

   public ThrowingSpearItem(Tier tier, int damage, float speed, Item.Properties properties) {
      super(tier, damage, speed, properties);
      // Each target here is exactly 3.0 below the one RapierItem and SpearItem use for the same
      // tier, for example 3.4 against 6.4 for GOLD.
      if (this.m_43314_() == Tiers.GOLD) {
         this.damagePerSecond = 3.4;
      } else if (this.m_43314_() == Tiers.IRON) {
         this.damagePerSecond = 6.6;
      } else if (this.m_43314_() == Tiers.DIAMOND) {
         this.damagePerSecond = 8.2;
      } else if (this.m_43314_() == Tiers.NETHERITE) {
         this.damagePerSecond = 9.8;
      }

      int vanillaAttackReach = 3;
      double vanillaSweepHitbox = 0.25;
      double noSweepBonus = 1.0;
      double attackReach = 4.0;
      // 4.0 minus the base 3 becomes an ADDITION of 1.0 on ENTITY_REACH.
      double attackReachModifier = attackReach - vanillaAttackReach;
      double sweepHitbox = this.getSweepHitboxModifier() * this.getSweepHitboxModifier() * vanillaSweepHitbox;
      // Must precede the actualDamage() call below, which reads this field.
      this.attackDamage = damage + tier.m_6631_();
      // (4.0 / 3 + 1) / 2 ≈ 1.1667, half of the reach ratio's excess over 1.
      double attackReachPercentage = (attackReach / vanillaAttackReach + 1.0) / 2.0;
      double sweepHitboxPercentage = (sweepHitbox / vanillaSweepHitbox + 9.0) / 10.0;
      // Attack speed is chosen so that the reach-weighted damage matches the tier's damage per second
      double attackDamageReference = this.actualDamage() * attackReachPercentage;
      // Example: if damage + tier.m_6631_() is 5, actualDamage() is 6 and the reference is 6 ×
      // 1.1667 = 7.0. The IRON target 6.6 then gives 6.6 / 7.0 ≈ 0.943, stored below as about
      // -3.057.
      double attackSpeed = damagePerSecond * noSweepBonus / attackDamageReference;
      double realAttackSpeed = attackSpeed - 4.0;
      ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
      builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", this.attackDamage, AttributeModifier.Operation.ADDITION));
      builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", realAttackSpeed, AttributeModifier.Operation.ADDITION));
      // A fresh random UUID on each construction means this reach modifier's id changes per
      // instance and per run.
      UUID BASE_ATTACK_RANGE_UUID = UUID.randomUUID();
      builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(BASE_ATTACK_RANGE_UUID, "Weapon modifier", attackReachModifier, AttributeModifier.Operation.ADDITION));
      this.defaultModifiers = builder.build();
   }

   public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
      // f_44955_ and f_44961_ are accepted before the superclass is consulted, so its answer
      // cannot refuse them; f_44983_ is still refused.
      if (enchantment == Enchantments.f_44955_) {
         return true;
      } else if (enchantment == Enchantments.f_44961_) {
         return true;
      } else if (enchantment == Enchantments.f_44983_) {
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
      // The block check wins over the tag check, so Blocks.f_50033_ always yields 15.0.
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
      // A result of exactly 0.0 from m_60800_ means no cost; anything else costs 2.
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
      // Main hand only; other slots get the superclass's modifiers.
      return slot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(slot);
   }

   public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
      return false;
   }

   public UseAnim m_6164_(ItemStack stack) {
      return UseAnim.SPEAR;
   }

   /**
    * m_5551_ subtracts timeLeft from this value to count charge ticks, so changing it changes that
    * count.
    */
   public int m_8105_(ItemStack stack) {
      return 72000;
   }

   // Throws a tier-specific spear entity once the item has been charged for at least 10 ticks
   public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
      // A user that is not a Player gets no throw and no Stats entry.
      if (user instanceof Player player) {
         // Example: timeLeft 71985 gives 72000 - 71985 = 15, enough to throw; timeLeft 71995 gives
         // 5 and nothing happens.
         int charge = this.m_8105_(stack) - timeLeft;
         if (charge >= 10) {
            // Spawning, the m_41622_ cost and the m_36057_ call run only when level.f_46443_ is
            // false; the Stats call after this block runs either way.
            if (!level.f_46443_) {
               // The cost of 1 is charged before the tier is checked, so it is taken even if no
               // branch below matches and nothing is spawned.
               stack.m_41622_(1, player, (thrower) -> {
                  thrower.m_21190_(user.m_7655_());
               });
               // The four branches repeat the same steps on their own entity class; only the
               // diamond branch passes 2.5F to m_37251_ where the others pass 3.0F.
               if (this.m_43314_() == Tiers.GOLD) {
                  GoldenThrowingSpearEntity goldenThrowingSpear = new GoldenThrowingSpearEntity(level, player, stack);
                  goldenThrowingSpear.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 3.0F, 1.0F);
                  // The f_35937_ flag drives two choices: when set, pickup becomes CREATIVE_ONLY
                  // and the stack is left alone; when clear, the entity constructor's pickup
                  // stands and the stack is passed to m_36057_.
                  if (player.m_150110_().f_35937_) {
                     goldenThrowingSpear.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                  }

                  // The entity is added to the level before m_6269_ and before the enchantment
                  // level is applied to it.
                  level.m_7967_(goldenThrowingSpear);
                  level.m_6269_(null, goldenThrowingSpear, SoundEvents.f_12553_, SoundSource.PLAYERS, 1.0F, 1.0F);
                  if (!player.m_150110_().f_35937_) {
                     player.m_150109_().m_36057_(stack);
                  }

                  // The f_44961_ level on the thrown stack is passed to the entity as a byte; a
                  // level of 0 skips the call.
                  int powerLevel = this.getEnchantmentLevel(stack, Enchantments.f_44961_);
                  if (powerLevel > 0) {
                     goldenThrowingSpear.m_36767_((byte)powerLevel);
                  }
               } else if (this.m_43314_() == Tiers.IRON) {
                  IronThrowingSpearEntity ironThrowingSpear = new IronThrowingSpearEntity(level, player, stack);
                  ironThrowingSpear.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 3.0F, 1.0F);
                  if (player.m_150110_().f_35937_) {
                     ironThrowingSpear.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                  }

                  level.m_7967_(ironThrowingSpear);
                  level.m_6269_(null, ironThrowingSpear, SoundEvents.f_12553_, SoundSource.PLAYERS, 1.0F, 1.0F);
                  if (!player.m_150110_().f_35937_) {
                     player.m_150109_().m_36057_(stack);
                  }

                  int powerLevel = this.getEnchantmentLevel(stack, Enchantments.f_44961_);
                  if (powerLevel > 0) {
                     ironThrowingSpear.m_36767_((byte)powerLevel);
                  }
               } else if (this.m_43314_() == Tiers.DIAMOND) {
                  DiamondThrowingSpearEntity diamondThrowingSpear = new DiamondThrowingSpearEntity(level, player, stack);
                  diamondThrowingSpear.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.5F, 1.0F);
                  if (player.m_150110_().f_35937_) {
                     diamondThrowingSpear.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                  }

                  level.m_7967_(diamondThrowingSpear);
                  level.m_6269_(null, diamondThrowingSpear, SoundEvents.f_12553_, SoundSource.PLAYERS, 1.0F, 1.0F);
                  if (!player.m_150110_().f_35937_) {
                     player.m_150109_().m_36057_(stack);
                  }

                  int powerLevel = this.getEnchantmentLevel(stack, Enchantments.f_44961_);
                  if (powerLevel > 0) {
                     diamondThrowingSpear.m_36767_((byte)powerLevel);
                  }
               } else if (this.m_43314_() == Tiers.NETHERITE) {
                  NetheriteThrowingSpearEntity netheriteThrowingSpear = new NetheriteThrowingSpearEntity(level, player, stack);
                  netheriteThrowingSpear.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 3.0F, 1.0F);
                  if (player.m_150110_().f_35937_) {
                     netheriteThrowingSpear.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                  }

                  level.m_7967_(netheriteThrowingSpear);
                  level.m_6269_(null, netheriteThrowingSpear, SoundEvents.f_12553_, SoundSource.PLAYERS, 1.0F, 1.0F);
                  if (!player.m_150110_().f_35937_) {
                     player.m_150109_().m_36057_(stack);
                  }

                  int powerLevel = this.getEnchantmentLevel(stack, Enchantments.f_44961_);
                  if (powerLevel > 0) {
                     netheriteThrowingSpear.m_36767_((byte)powerLevel);
                  }
               }
            }

            // Recorded for every Player release that reaches 10 ticks of charge, whatever the
            // tier.
            player.m_36246_(Stats.f_12982_.m_12902_(this));
         }
      }
   }

   public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
      ItemStack itemstack = player.m_21120_(hand);
      // Example: if m_41776_() is 250, any m_41773_() of 249 or more returns here without calling
      // m_6672_, so charging never starts.
      if (itemstack.m_41773_() >= itemstack.m_41776_() - 1) {
         return InteractionResultHolder.m_19100_(itemstack);
      } else {
         player.m_6672_(hand);
         return InteractionResultHolder.m_19096_(itemstack);
      }
   }

   public boolean m_41475_() {
      if (this.m_43314_() == Tiers.NETHERITE) {
         return true;
      } else {
         return false;
      }
   }
}
