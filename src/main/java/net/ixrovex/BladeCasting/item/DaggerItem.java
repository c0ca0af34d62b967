/*
 * Turns a released use of a throwing dagger into a spawned dagger entity. Release is counted as a
 * throw only for a player who charged the item for at least 10 ticks. Then, when level.f_46443_ is
 * false, the stack is charged, the item's tier picks the entity class and the speed, and the
 * entity is spawned with a sound. The stack leaves the inventory unless the player's abilities
 * flag f_35937_ is set. The use stat is awarded for every charged release.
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
import net.ixrovex.BladeCasting.entity.DiamondDaggerEntity;
import net.ixrovex.BladeCasting.entity.GoldenDaggerEntity;
import net.ixrovex.BladeCasting.entity.IronDaggerEntity;
import net.ixrovex.BladeCasting.entity.NetheriteDaggerEntity;

/**
 * A throwing dagger. It has the throwing spear's figures, melee rules and use / charge flow; only the
 * entity it throws differs: the dagger entity of its tier.
 */
public class DaggerItem extends ThrowingSpearItem {
   public DaggerItem(Tier tier, int damage, float speed, Item.Properties properties) {
      // Tier, damage, speed and properties all go to ThrowingSpearItem unchanged; this class adds
      // no fields.
      super(tier, damage, speed, properties);
   }

   // Throws a tier-specific dagger entity once the item has been charged for at least 10 ticks
   public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
      // Users that are not players are ignored: no charge, no entity and no stat.
      if (user instanceof Player player) {
         // The charge is the use duration minus the ticks left. For example, releasing with the
         // duration minus 12 left gives 12, which throws; after only 9 ticks nothing at all
         // happens.
         int charge = this.m_8105_(stack) - timeLeft;
         if (charge >= 10) {
            if (!level.f_46443_) {
               // The stack is charged a cost of 1 before the tier is checked, and the lambda
               // passes the user's m_7655_ value to m_21190_ on the thrower.
               stack.m_41622_(1, player, (thrower) -> {
                  thrower.m_21190_(user.m_7655_());
               });
               AbstractArrow dagger = null;
               // The default speed is 3.0. Only diamond lowers it, to 2.5. A tier outside these
               // four leaves dagger null, so nothing below is spawned.
               float velocity = 3.0F;
               if (this.m_43314_() == Tiers.GOLD) {
                  dagger = new GoldenDaggerEntity(level, player, stack);
               } else if (this.m_43314_() == Tiers.IRON) {
                  dagger = new IronDaggerEntity(level, player, stack);
               } else if (this.m_43314_() == Tiers.DIAMOND) {
                  dagger = new DiamondDaggerEntity(level, player, stack);
                  velocity = 2.5F;
               } else if (this.m_43314_() == Tiers.NETHERITE) {
                  dagger = new NetheriteDaggerEntity(level, player, stack);
               }

               if (dagger != null) {
                  // The dagger is aimed from the player's two rotation values, with the speed
                  // chosen above and a last argument of 1.0.
                  dagger.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, velocity, 1.0F);
                  if (player.m_150110_().f_35937_) {
                     // While the abilities flag is set, the thrown copy can be picked up only in
                     // creative mode, and the stack stays in the inventory.
                     dagger.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                  }

                  level.m_7967_(dagger);
                  level.m_6269_(null, dagger, SoundEvents.f_12553_, SoundSource.PLAYERS, 1.0F, 1.0F);
                  if (!player.m_150110_().f_35937_) {
                     player.m_150109_().m_36057_(stack);
                  }

                  // The enchantment level is copied onto the entity as a byte only when it is
                  // positive. A level above 127 wraps to a negative value in the cast.
                  int powerLevel = this.getEnchantmentLevel(stack, Enchantments.f_44961_);
                  if (powerLevel > 0) {
                     dagger.m_36767_((byte)powerLevel);
                  }
               }
            }

            // The stat is awarded for every charge of at least 10, whatever f_46443_ is and even
            // when no tier matched.
            player.m_36246_(Stats.f_12982_.m_12902_(this));
         }
      }
   }
}
