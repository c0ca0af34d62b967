/*
 * Turns a released use of a throwing hatchet into a spawned hatchet entity. Release counts as a
 * throw only for a player who charged the item for at least 10 ticks. When level.f_46443_ is
 * false, the stack is charged, the tier picks one of four entity classes and the speed, and the
 * entity is spawned with a sound. Without the player's abilities flag f_35937_, the stack is
 * removed from the inventory. The flow is the same as DaggerItem's, line for line.
 */
package net.ixrovex.BladeCasting.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.ixrovex.BladeCasting.entity.DiamondHatchetEntity;
import net.ixrovex.BladeCasting.entity.GoldenHatchetEntity;
import net.ixrovex.BladeCasting.entity.IronHatchetEntity;
import net.ixrovex.BladeCasting.entity.NetheriteHatchetEntity;

/**
 * A throwing hatchet. It has the throwing spear's figures, melee rules and use / charge flow; only the
 * entity it throws differs: the hatchet entity of its tier.
 */
public class HatchetItem extends ThrowingSpearItem {
   public HatchetItem(Tier tier, int damage, float speed, Item.Properties properties) {
      // All four arguments go straight to ThrowingSpearItem; this subclass changes only what is
      // thrown.
      super(tier, damage, speed, properties);
   }

   // Throws a tier-specific hatchet entity once the item has been charged for at least 10 ticks
   public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
      // A user that is not a player gets nothing: no charge, no entity and no stat.
      if (user instanceof Player player) {
         // Ticks held equal the use duration minus the ticks left. Fewer than 10 means the release
         // does nothing, so a quick tap is not a throw.
         int charge = this.m_8105_(stack) - timeLeft;
         if (charge >= 10) {
            if (!level.f_46443_) {
               // A cost of 1 is taken from the stack ahead of the tier check, and the lambda calls
               // m_21190_ on the thrower with the user's m_7655_ value.
               stack.m_41622_(1, player, (thrower) -> {
                  thrower.m_21190_(user.m_7655_());
               });
               AbstractArrow hatchet = null;
               // Gold, iron and netherite hatchets fly at 3.0 and diamond at 2.5. Any other tier
               // leaves hatchet null and skips the spawn, the sound and the inventory removal.
               float velocity = 3.0F;
               if (this.m_43314_() == Tiers.GOLD) {
                  hatchet = new GoldenHatchetEntity(level, player, stack);
               } else if (this.m_43314_() == Tiers.IRON) {
                  hatchet = new IronHatchetEntity(level, player, stack);
               } else if (this.m_43314_() == Tiers.DIAMOND) {
                  hatchet = new DiamondHatchetEntity(level, player, stack);
                  velocity = 2.5F;
               } else if (this.m_43314_() == Tiers.NETHERITE) {
                  hatchet = new NetheriteHatchetEntity(level, player, stack);
               }

               if (hatchet != null) {
                  // Aimed from the player's two rotation values, with the speed above and 1.0 as
                  // the final argument.
                  hatchet.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, velocity, 1.0F);
                  if (player.m_150110_().f_35937_) {
                     // With the abilities flag set, pickup is limited to creative mode and the
                     // item stays in the inventory.
                     hatchet.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                  }

                  level.m_7967_(hatchet);
                  level.m_6269_(null, hatchet, SoundEvents.f_12553_, SoundSource.PLAYERS, 1.0F, 1.0F);
                  if (!player.m_150110_().f_35937_) {
                     player.m_150109_().m_36057_(stack);
                  }

                  // The enchantment's level is stored on the hatchet only when positive, cast to a
                  // byte, so levels past 127 wrap.
                  int powerLevel = this.getEnchantmentLevel(stack, Enchantments.f_44961_);
                  if (powerLevel > 0) {
                     hatchet.m_36767_((byte)powerLevel);
                  }
               }
            }

            // This stat counts every release charged for 10 ticks or more, on either value of
            // f_46443_ and whether or not an entity was made.
            player.m_36246_(Stats.f_12982_.m_12902_(this));
         }
      }
   }
}
