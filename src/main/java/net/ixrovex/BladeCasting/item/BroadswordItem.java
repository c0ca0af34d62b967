/*
 * Defines a broadsword as a SwordItem whose mainhand attribute modifiers are computed once in the
 * constructor and then returned unchanged by m_7167_. The constructor picks a damage-per-second
 * target from the tier and scales the item's damage by reach and sweep factors. From that it
 * derives the attack-speed offset that meets the target. Reach stays at the baseline of 3, so the
 * reach entry adds nothing. The remaining overrides set block-breaking speed, durability costs for
 * hits and mining, and fire resistance for the netherite tier.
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
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;

public class BroadswordItem extends SwordItem implements Vanishable {

    /**
     * Fixed at construction as attackDamageIn plus tier.m_6631_(). It feeds both the f_22281_
     * modifier and m_43299_.
     */
    private final float attackDamage;
    private float attackDamageReference;
    private float attackDamageReferenceSubValue;
    /**
     * Only four Tiers constants set this. Any other tier leaves it at its default 0.0, which makes
     * attackSpeed 0 and the speed modifier -4.
     */
    private double damagePerSecond;
    /**
     * Built once in the constructor and handed out as-is for the mainhand slot. Being an
     * ImmutableMultimap, it cannot be changed by callers.
     */
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;
    public BroadswordItem(Tier tier, int attackDamageIn, float attackSpeedIn, Item.Properties builderIn) {
        super(tier, attackDamageIn, attackSpeedIn, builderIn);

        if (this.m_43314_() == Tiers.GOLD) {
            damagePerSecond = 6.4;
        } else if (this.m_43314_() == Tiers.IRON) {
            damagePerSecond = 9.6;
        } else if (this.m_43314_() == Tiers.DIAMOND) {
            damagePerSecond = 11.2;
        } else if (this.m_43314_() == Tiers.NETHERITE) {
            damagePerSecond = 12.8;
        }

        // Baselines that the reach and sweep percentages below are measured against.
        int vanillaAttackReach = 3;
        double vanillaSweepHitbox = 0.25;

        double attackReach = 3;
        double attackReachModifier = attackReach - vanillaAttackReach;
        // Squares the modifier, so the sweep term grows like an area. With a modifier of 1 this is
        // exactly 0.25.
        double sweepHitbox = getSweepHitboxModifier() * getSweepHitboxModifier() * vanillaSweepHitbox;

        this.attackDamage = attackDamageIn + tier.m_6631_();

        // Attack Damage Reference
        double attackReachPercentage = ((attackReach / vanillaAttackReach) + 1) / 2;
        double sweepHitboxPercentage = ((sweepHitbox / vanillaSweepHitbox) + 9) / 10;
        // Worked case: a reach of 3 gives attackReachPercentage (1 + 1) / 2 = 1, and the sweep
        // term is (1 + 9) / 10 = 1. The reference therefore equals actualDamage(). The averaging
        // damps each bonus, the reach ratio to half its size and the sweep ratio to a tenth.
        double attackDamageReference = actualDamage() * attackReachPercentage * sweepHitboxPercentage;

        // Attack speed chosen so the tier's damage per second is reached
        double attackSpeed = damagePerSecond / attackDamageReference;

        // Example: attackDamage 7 on the iron tier gives a reference of 8, attackSpeed 9.6 / 8 =
        // 1.2 and an offset of -2.8. Subtracting 4 lets an ADDITION modifier land on attackSpeed
        // when the attribute it is added to starts at 4.
        double realAttackSpeed = attackSpeed - 4;

        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

        // The damage and speed modifiers reuse the inherited UUIDs f_41374_ and f_41375_. The
        // reach modifier below instead gets a fresh random UUID on every construction.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier",  this.attackDamage, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", realAttackSpeed,  AttributeModifier.Operation.ADDITION));

        final UUID BASE_ATTACK_RANGE_UUID = UUID.randomUUID();
        // attackReachModifier is 0 for this item, so this entry leaves reach unchanged.
        builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(BASE_ATTACK_RANGE_UUID, "Weapon modifier", attackReachModifier, AttributeModifier.Operation.ADDITION));

        this.defaultModifiers = builder.build();
    }

    /**
     * Accepts any enchantment when the category argument is WEAPON. Otherwise it defers to the
     * two-argument superclass check.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment, EnchantmentCategory enchantmentCategory) {
        if (enchantmentCategory == EnchantmentCategory.WEAPON) {
            return true;
        } else {
            return super.canApplyAtEnchantingTable(stack, enchantment);
        }
    }

    public float m_43299_() { //getDamage (tier based)
        return this.attackDamage;
    }

    public double getSweepHitboxModifier() {
        return 1;
    }

    /**
     * Adds 1 to attackDamage. This is the damage figure that the constructor's speed formula
     * divides into.
     */
    private double actualDamage() {
        return this.attackDamage + 1;
    }

    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) { //canAttackBlock
        return !pPlayer.m_7500_();
    }
    /**
     * Blocks.f_50033_ breaks at 15, blocks in BlockTags.f_278398_ at 1.5, and everything else at
     * 1.
     */
    public float m_8102_(ItemStack pStack, BlockState pState) { //getDestroySpeed
        if (pState.m_60713_(Blocks.f_50033_)) {
            return 15.0F;
        } else {
            return pState.m_204336_(BlockTags.f_278398_) ? 1.5F : 1.0F;
        }
    }

    /**
     * Charges 1 through m_41622_, passing a callback that calls m_21166_ with MAINHAND on the
     * entity it receives. Returns true in every case.
     */
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) { //hurtEnemy
        pStack.m_41622_(1, pAttacker, (breaker) -> {
            breaker.m_21166_(EquipmentSlot.MAINHAND);
        });
        return true;
    }
    /**
     * Charges 2 only when pState.m_60800_ at this position is nonzero, so blocks reporting 0.0
     * cost nothing. Returns true either way.
     */
    public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pEntityLiving) { //mineBlock
        if (pState.m_60800_(pLevel, pPos) != 0.0D) {
            pStack.m_41622_(2, pEntityLiving, (breaker) -> {
                breaker.m_21166_(EquipmentSlot.MAINHAND);
            });
        }

        return true;
    }
    /**
     * True only for Blocks.f_50033_, which matches the 15.0 branch of m_8102_.
     */
    public boolean m_8096_(BlockState pState) { //isCorrectToolForDrops
        return pState.m_60713_(Blocks.f_50033_);
    }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot pEquipmentSlot) { //getAttributeModifiers

        // The mainhand gets the precomputed map. Every other slot falls back to the superclass
        // result.
        return pEquipmentSlot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(pEquipmentSlot);

    }

    //isFireResistant
    @Override
    public boolean m_41475_() {
        // Only the netherite tier reports true.
        if (this.m_43314_() == Tiers.NETHERITE) {
            return true;
        } else {
            return false;
        }
    }

}
