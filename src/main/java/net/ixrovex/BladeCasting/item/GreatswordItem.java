/*
 * Defines a greatsword as a SwordItem with the longest reach of these items, 3.5, and a sweep
 * modifier of 1.075. Both raise the damage reference and so slow the attack speed that the
 * constructor derives from the tier's damage-per-second target. The mainhand attribute map is
 * built once in the constructor and returned by m_7167_. getSweepHitBox uses the same sweep
 * modifier as the formula. Other overrides handle block speed, durability costs, sword tool
 * actions and netherite fire resistance.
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
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.NotNull;

public class GreatswordItem extends SwordItem implements Vanishable {

    /**
     * Equals attackDamageIn plus tier.m_6631_(), fixed at construction. It is shared by the
     * f_22281_ modifier, m_43299_ and actualDamage().
     */
    private final float attackDamage;
    private float attackDamageReference;
    private float attackDamageReferenceSubValue;
    /**
     * Only GOLD, IRON, DIAMOND and NETHERITE assign it. Other tiers keep 0.0, which gives
     * attackSpeed 0 and a speed offset of -4.
     */
    private double damagePerSecond;
    /**
     * Assembled once and returned unchanged for every mainhand query. The immutable map cannot be
     * altered by callers.
     */
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;
    public GreatswordItem(Tier tier, int attackDamageIn, float attackSpeedIn, Item.Properties builderIn) {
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

        int vanillaAttackReach = 3;
        double vanillaSweepHitbox = 0.25;

        // A reach of 3.5 against the baseline of 3 gives an ENTITY_REACH modifier of +0.5.
        double attackReach = 3.5;
        double attackReachModifier = attackReach - vanillaAttackReach;
        // 1.075 squared is 1.155625, so sweepHitbox is about 0.2889.
        double sweepHitbox = getSweepHitboxModifier() * getSweepHitboxModifier() * vanillaSweepHitbox;

        this.attackDamage = attackDamageIn + tier.m_6631_();

        // Attack Damage Reference
        double attackReachPercentage = ((attackReach / vanillaAttackReach) + 1) / 2;
        double sweepHitboxPercentage = ((sweepHitbox / vanillaSweepHitbox) + 9) / 10;
        // Worked case: the reach percentage (3.5 / 3 + 1) / 2 is about 1.0833, and the sweep
        // percentage (1.155625 + 9) / 10 is 1.0155625. Their product is about 1.1002, roughly 10%
        // above actualDamage().
        double attackDamageReference = actualDamage() * attackReachPercentage * sweepHitboxPercentage;

        // Attack speed chosen so the tier's damage per second is reached
        double attackSpeed = damagePerSecond / attackDamageReference;

        // Example: attackDamage 7 on iron gives a reference of 8 × 1.1002 ≈ 8.802 and attackSpeed
        // 9.6 / 8.802 ≈ 1.091. The offset is about -2.91, the slowest of the three weapon shapes
        // at equal damage.
        double realAttackSpeed = attackSpeed - 4;

        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

        // The damage and speed modifiers use the inherited UUIDs f_41374_ and f_41375_. The reach
        // modifier uses a random UUID generated per construction.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier",  this.attackDamage, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", realAttackSpeed,  AttributeModifier.Operation.ADDITION));

        final UUID BASE_ATTACK_RANGE_UUID = UUID.randomUUID();
        builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(BASE_ATTACK_RANGE_UUID, "Weapon modifier", attackReachModifier, AttributeModifier.Operation.ADDITION));

        this.defaultModifiers = builder.build();
    }

    /**
     * Returns true for the WEAPON category. Otherwise the two-argument superclass check decides.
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

    /**
     * Squared in the constructor's formula and passed directly to m_82377_ in getSweepHitBox.
     * Editing it changes both.
     */
    public double getSweepHitboxModifier() {
        return 1.075;
    }

    /**
     * attackDamage plus 1, the base that the constructor scales into its damage reference.
     */
    private double actualDamage() {
        return this.attackDamage + 1;
    }

    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) { //canAttackBlock
        return !pPlayer.m_7500_();
    }
    public float m_8102_(ItemStack pStack, BlockState pState) { //getDestroySpeed
        // Gives 15 for Blocks.f_50033_, 1.5 for blocks tagged BlockTags.f_278398_, and 1 for
        // anything else.
        if (pState.m_60713_(Blocks.f_50033_)) {
            return 15.0F;
        } else {
            return pState.m_204336_(BlockTags.f_278398_) ? 1.5F : 1.0F;
        }
    }

    /**
     * Charges 1 via m_41622_, with a callback that calls m_21166_ with MAINHAND. Always reports
     * true.
     */
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) { //hurtEnemy
        pStack.m_41622_(1, pAttacker, (breaker) -> {
            breaker.m_21166_(EquipmentSlot.MAINHAND);
        });
        return true;
    }
    public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pEntityLiving) { //mineBlock
        // The 2-point charge is skipped for blocks whose m_60800_ at pPos is 0.0.
        if (pState.m_60800_(pLevel, pPos) != 0.0D) {
            pStack.m_41622_(2, pEntityLiving, (breaker) -> {
                breaker.m_21166_(EquipmentSlot.MAINHAND);
            });
        }

        return true;
    }
    /**
     * Only Blocks.f_50033_ qualifies, matching the 15.0 speed branch.
     */
    public boolean m_8096_(BlockState pState) { //isCorrectToolForDrops
        return pState.m_60713_(Blocks.f_50033_);
    }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot pEquipmentSlot) { //getAttributeModifiers

        // Only the mainhand gets the precomputed map. Other slots use the superclass result.
        return pEquipmentSlot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(pEquipmentSlot);

    }

    /**
     * True exactly for the actions in Forge's ToolActions.DEFAULT_SWORD_ACTIONS. The stack is not
     * consulted.
     */
    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return ToolActions.DEFAULT_SWORD_ACTIONS.contains(toolAction);
    }

    /**
     * Calls m_82377_ on the target's m_20191_() box, with 1.075 as the first and third arguments
     * and 0.25 as the second. The 0.25 is the constant the constructor treats as
     * vanillaSweepHitbox.
     */
    @Override
    @NotNull
    public AABB getSweepHitBox(@NotNull ItemStack stack, @NotNull Player player, @NotNull Entity target) {
        return target.m_20191_().m_82377_(getSweepHitboxModifier(), 0.25D, getSweepHitboxModifier());
    }

    //isFireResistant
    @Override
    public boolean m_41475_() {
        // Reports true only for Tiers.NETHERITE.
        if (this.m_43314_() == Tiers.NETHERITE) {
            return true;
        } else {
            return false;
        }
    }

}
