/*
 * Defines a sword item whose main-hand attribute modifiers are worked out once in its constructor.
 * The constructor picks a damage-per-second target by tier and scales a reference damage by reach
 * and sweep ratios. It then divides the target by that reference to get the speed modifier.
 * getSweepHitboxModifier feeds both that math and the sweep box. The remaining overrides answer
 * block, hit and tier queries with fixed rules.
 */
package net.ixrovex.BladeCasting.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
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
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeMod;
import org.jetbrains.annotations.NotNull;

public class LongswordItem extends SwordItem implements Vanishable {

    /**
     * Sum of the constructor's attackDamageModifier and tier.m_6631_(). It is returned by m_43299_
     * and used as the value of the first additive modifier.
     */
    private final float attackDamage;
    private float attackDamageReference;
    private float attackDamageReferenceSubValue;
    private double damagePerSecond;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public LongswordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
        // Only these four tiers set a target. Any other tier leaves damagePerSecond at 0.0, which
        // makes attackSpeed 0 and realAttackSpeed -4.
        if (this.m_43314_() == Tiers.GOLD) {
            damagePerSecond = 6.4;
        }
        else if (this.m_43314_() == Tiers.IRON) {
            damagePerSecond = 9.6;
        }
        else if (this.m_43314_() == Tiers.DIAMOND) {
            damagePerSecond = 11.2;
        }
        else if (this.m_43314_() == Tiers.NETHERITE) {
            damagePerSecond = 12.8;
        }


        int vanillaAttackReach = 3;
        double vanillaSweepHitbox = 0.25;
        double attackReach = 3.25;
        double attackReachModifier = attackReach - vanillaAttackReach;
        // 1.05 squared is 1.1025, so sweepHitbox is 0.275625 and sweepHitboxPercentage is (1.1025
        // + 9) / 10 = 1.01025. Reach gives attackReachPercentage = (3.25 / 3 + 1) / 2 ≈ 1.0417.
        double sweepHitbox = (this.getSweepHitboxModifier() * this.getSweepHitboxModifier()) * vanillaSweepHitbox;
        attackDamage = attackDamageModifier + tier.m_6631_();
        double attackReachPercentage = ((attackReach / vanillaAttackReach) + 1) / 2;
        double sweepHitboxPercentage = ((sweepHitbox / vanillaSweepHitbox) + 9) / (10);
        // Example: with attackDamage 6, actualDamage is 7 and this reference is 7 × 1.0417 ×
        // 1.01025 ≈ 7.366. A diamond tier then gets 11.2 / 7.366 ≈ 1.520, so realAttackSpeed is
        // about -2.480.
        double attackDamageReference = this.actualDamage() * attackReachPercentage * sweepHitboxPercentage;
        // attack speed is chosen so that damage per second matches the tier's target
        double attackSpeed = damagePerSecond / attackDamageReference;
        double realAttackSpeed = attackSpeed - 4;
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", attackDamage, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", realAttackSpeed, AttributeModifier.Operation.ADDITION));
        // A new random UUID is drawn for each instance, so each item's reach modifier has its own
        // id, and that id changes between runs.
        UUID BASE_ATTACK_RANGE_UUID = UUID.randomUUID();
        builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(BASE_ATTACK_RANGE_UUID, "Weapon modifier", attackReachModifier, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment, EnchantmentCategory enchantmentCategory) {
        // This three-argument overload accepts the WEAPON category outright. Otherwise it defers
        // to the two-argument super check, which does not see the category.
        if (enchantmentCategory == EnchantmentCategory.WEAPON) {
            return true;
        }
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public float m_43299_() {
        return this.attackDamage;
    }

    /**
     * Called during construction, where its square scales the sweep ratio, and again on every
     * getSweepHitBox call.
     */
    public double getSweepHitboxModifier() {
        return 1.05;
    }

    @Override
    @NotNull
    public AABB getSweepHitBox(@NotNull ItemStack stack, @NotNull Player player, @NotNull Entity target) {
        // The box is widened by the same factor that lowers the attack speed above.
        return target.m_20191_().m_82377_(getSweepHitboxModifier(), 0.25D, getSweepHitboxModifier());
    }

    private double actualDamage() {
        return this.attackDamage + 1;
    }

    @Override
    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) {
        // Depends only on the player's m_7500_() result; the state, level and position are
        // ignored.
        return !pPlayer.m_7500_();
    }


    @Override
    public float m_8102_(ItemStack pStack, BlockState pState) {
        // The block check runs first, so Blocks.f_50033_ gets 15.0 even if it is also in the tag.
        if (pState.m_60713_(Blocks.f_50033_)) {
            return 15.0F;
        } else {
            return pState.m_204336_(BlockTags.f_278398_) ? 1.5F : 1.0F;
        }
    }

    //for hitting mobs
    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // Costs one point per hit. The lambda passes MAINHAND to m_21166_ on the entity it
        // receives, and pTarget is not used.
        pStack.m_41622_(1, pAttacker, (breaker) -> {
            breaker.m_21166_(EquipmentSlot.MAINHAND);
        });
        return true;
    }

    //for breaking blocks
    @Override
    public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pEntityLiving) {
        // Blocks whose m_60800_ value is exactly 0.0 cost nothing, all others cost two, and the
        // method returns true either way.
        if (pState.m_60800_(pLevel, pPos) != 0.0F) {
            pStack.m_41622_(2, pEntityLiving, (breaker) -> {
                breaker.m_21166_(EquipmentSlot.MAINHAND);
            });
        }

        return true;
    }


    /**
     * Check if this block can be broken by this tool
     */
    @Override
    public boolean m_8096_(BlockState blockIn) {
        // Matches the same block that m_8102_ answers with 15.0.
        return blockIn.m_60713_(Blocks.f_50033_);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot pEquipmentSlot) {
        // Only MAINHAND gets the precomputed modifiers; other slots get the superclass result.
        return pEquipmentSlot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(pEquipmentSlot);
    }

    @Override
    public boolean m_41475_() {
        // True only when the tier is NETHERITE.
        if (this.m_43314_() == Tiers.NETHERITE) {
            return true;
        }
        return false;
    }
}
