/*
 * A thrown hatchet projectile built on AbstractArrow that carries its own copy of the thrown
 * ItemStack and syncs an ID_LOYALTY level and a foil flag to clients. m_5790_ rolls a 1x or 2x
 * multiplier on 8 base damage, adds the stack's enchantment bonus, and sets dealtDamage, after
 * which m_6351_ reports no more entity hits. m_8060_ pins the hatchet at the block hit point.
 * m_8119_ steers it back toward the owner from m_19749_ before running the superclass step. The
 * stack and dealtDamage go through the CompoundTag, and loyalty and fireAspectLevel are recomputed
 * from the restored stack.
 */
package net.ixrovex.BladeCasting.entity;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.ixrovex.BladeCasting.init.EntityInit;
import net.ixrovex.BladeCasting.item.ModItems;

public class NetheriteHatchetEntity extends AbstractArrow {

    /**
     * Default stack for the type-only constructor. The thrower constructor and m_7378_ replace it,
     * and m_7941_ hands out copies of it.
     */
    private ItemStack hatchetItem = new ItemStack(ModItems.NETHERITE_HATCHET.get());
    private final float throwCritMultiplier = 2.5f;
    /**
     * Synced byte holding the EnchantmentHelper.m_44928_ level of the thrown stack. In m_8119_,
     * zero disables returning, and larger values pull harder.
     */
    private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(NetheriteHatchetEntity.class, EntityDataSerializers.f_135027_);

    /**
     * Once true, m_6351_ returns null, so no further entity can be hit. It is set on any entity
     * hit, or in m_8119_ once f_36704_ exceeds 4, and it is saved as "DealtDamage".
     */
    private boolean dealtDamage;
    /**
     * While this is zero, the first return step plays f_12516_. Each return step then increments
     * it, so the sound plays once.
     */
    public int clientSideReturnEntityProjectileTickCount;
    /**
     * Counted up in m_6901_. The hatchet is removed at 20*60*10 = 12000.
     */
    private int life;

    /**
     * Enchantment level of f_44981_ on the stack. m_5790_ turns it into five times that value for
     * m_20254_.
     */
    private int fireAspectLevel;
    private int frostAspectLevel;

    private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(NetheriteHatchetEntity.class, EntityDataSerializers.f_135035_);

    public NetheriteHatchetEntity(EntityType<NetheriteHatchetEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Copies the stack so later changes to the thrower's item do not reach this entity. ID_LOYALTY
     * and ID_FOIL are taken from that same stack.
     */
    public NetheriteHatchetEntity(Level level, LivingEntity livingEntity,
                                  ItemStack itemStack) {
        super(EntityInit.NETHERITE_HATCHET_ENTITY.get(), livingEntity, level);
        this.hatchetItem = itemStack.m_41777_();

        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(itemStack));
        this.f_19804_.m_135381_(ID_FOIL, itemStack.m_41790_());
        this.fireAspectLevel = itemStack.getEnchantmentLevel(Enchantments.f_44981_);
    }

    /**
     * Block state at the hit position, captured before super.m_8060_ runs.
     */
    @Nullable
    private BlockState lastState;
    /**
     * Sets velocity to the offset from the current position to the hit location, then steps back
     * 0.05 along it. For example, a hit 1 block ahead on x gives offset (1,0,0) and pushBack
     * (0.05,0,0), so x drops by 0.05. It then sets f_36703_ and calls m_36762_(false).
     */
    @Override
    protected void m_8060_(BlockHitResult result) {
        this.lastState = this.m_9236_().m_8055_(result.m_82425_());
        super.m_8060_(result);

        Vec3 hitOffset = result.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        this.m_20256_(hitOffset);
        Vec3 pushBack = hitOffset.m_82541_().m_82490_(0.05F);
        this.m_20343_(this.m_20185_() - pushBack.f_82479_, this.m_20186_() - pushBack.f_82480_, this.m_20189_() - pushBack.f_82481_);
        this.f_36703_ = true;
        this.m_36762_(false);
    }

    /**
     * Return steering needs ID_LOYALTY > 0, a non-null owner, and either dealtDamage or
     * m_36797_(). With an unacceptable owner, the server drops a copy of the stack when
     * Pickup.ALLOWED, and the entity is removed. Otherwise the vertical gap to the owner nudges y
     * by 0.015*loyalty, and velocity becomes 0.95 of itself plus the unit direction times
     * 0.05*loyalty. With loyalty 3 and a gap of 4, y rises 0.12 and the pull is 0.15.
     */
    @Override
    public void m_8119_() {
        if (this.f_36704_ > 4) {
            this.dealtDamage = true;
        }

        Entity entity = this.m_19749_();
        int loyalty = this.f_19804_.m_135370_(ID_LOYALTY);
        if (loyalty > 0 && (this.dealtDamage || this.m_36797_()) && entity != null) {
            if (!this.isAcceptibleReturnOwner()) {
                if (!this.m_9236_().f_46443_ && this.f_36705_ == Pickup.ALLOWED) {
                    this.m_5552_(this.m_7941_(), 0.1F);
                }

                this.m_146870_();
            } else {
                this.m_36790_(true);
                Vec3 toOwner = entity.m_146892_().m_82546_(this.m_20182_());
                this.m_20343_(this.m_20185_(), this.m_20186_() + toOwner.f_82480_ * 0.015 * loyalty, this.m_20189_());
                // On the client, f_19791_ follows the nudged y.
                if (this.m_9236_().f_46443_) {
                    this.f_19791_ = this.m_20186_();
                }

                double returnSpeed = 0.05 * loyalty;
                this.m_20256_(this.m_20184_().m_82490_(0.95).m_82549_(toOwner.m_82541_().m_82490_(returnSpeed)));
                if (this.clientSideReturnEntityProjectileTickCount == 0) {
                    this.m_5496_(SoundEvents.f_12516_, 10.0F, 1.0F);
                }

                ++this.clientSideReturnEntityProjectileTickCount;
            }
        }

        super.m_8119_();
    }

    /**
     * True only for a non-null owner whose m_6084_() is true. A ServerPlayer owner must also have
     * m_5833_() false, while other owners pass on m_6084_ alone.
     */
    private boolean isAcceptibleReturnOwner() {
        Entity entity = this.m_19749_();
        if (entity != null && entity.m_6084_()) {
            return !(entity instanceof ServerPlayer) || !entity.m_5833_();
        } else {
            return false;
        }
    }

    @Override
    @Nullable
    protected EntityHitResult m_6351_(Vec3 startVec, Vec3 endVec) {
        return this.dealtDamage ? null : super.m_6351_(startVec, endVec);
    }

    /**
     * critChance is 1 or 2, giving 8 or 16 base damage. A Player target with m_21254_() true has
     * this set to 0. dealtDamage is set before m_6469_, so it holds whether or not the damage
     * lands.
     */
    protected void m_5790_(EntityHitResult result) {
        Random random = new Random();
        int critChance = random.nextInt(2) + 1;
        float baseDamage = 8.0F;

        float damage = baseDamage * critChance;

        Entity entity = result.m_82443_();

        if (entity instanceof Player player) {
            if (player.m_21254_()) {
                damage = 0;
            }
        }

        if (entity instanceof LivingEntity livingTarget) {
            if (!livingTarget.m_21254_()) {
                if (critChance == 1) {
                    this.m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12318_, this.m_5720_(), 1.0F, 1.0F);
                } else {
                    this.m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12313_, this.m_5720_(), 1.0F, 1.0F);
                }

                // The bonus is added after the multiplier, so it is never doubled. With critChance
                // 2 and a bonus of 2.5, damage is 18.5.
                damage += EnchantmentHelper.m_44833_(this.hatchetItem, livingTarget.m_6336_());
                if (this.fireAspectLevel > 0) {
                    // The product is written back into the field before m_20254_ gets it. Level 2
                    // passes 10.
                    this.fireAspectLevel = this.fireAspectLevel * 5;
                    livingTarget.m_20254_(fireAspectLevel);
                }
            }
            // This branch plays f_12346_ for any living target with m_21254_() true. Only Player
            // targets also get m_36384_(true).
            if (livingTarget.m_21254_()) {
                this.m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12346_, this.m_5720_(), 1.0F, 1.0F);
            }
            if (livingTarget instanceof Player targetPlayer) {
                if (targetPlayer.m_21254_()) {
                    targetPlayer.m_36384_(true);
                }
            }
        }

        Entity owner = this.m_19749_();
        // With no owner, the hatchet itself is the second source argument.
        DamageSource damagesource = this.m_269291_().m_269418_(this, owner == null ? this : owner);
        this.dealtDamage = true;
        SoundEvent soundevent = SoundEvents.f_12514_;
        if (entity.m_6469_(damagesource, damage)) {
            // For this entity type, the method returns here, skipping the velocity change and the
            // f_12514_ sound below.
            if (entity.m_6095_() == EntityType.f_20566_) {
                return;
            }
            if (entity instanceof LivingEntity livingTarget) {

                // The enchantment hooks need a LivingEntity owner. m_7761_ runs for every target
                // with m_21254_() false.
                if (!livingTarget.m_21254_()) {
                    if (owner instanceof LivingEntity livingOwner) {
                        EnchantmentHelper.m_44823_(livingTarget, owner);
                        EnchantmentHelper.m_44896_(livingOwner, livingTarget);
                    }
                    this.m_7761_(livingTarget);
                }
            }
        }

        // Reverses and damps velocity. For example, (1, 0.5, 1) becomes (-0.01, -0.05, -0.01).
        this.m_20256_(this.m_20184_().m_82542_(-0.01, -0.1, -0.01));
        float volume = 1.0F;

        this.m_5496_(soundevent, volume, 1.0F);
    }

    protected void m_6901_() {
        ++this.life;
        if (this.life >= 20 * 60 * 10) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ID_LOYALTY, (byte)0);
        this.f_19804_.m_135372_(ID_FOIL, false);
    }

    public boolean isFoil() {
        return this.f_19804_.m_135370_(ID_FOIL);
    }

    /**
     * Returns a copy so a dropped or picked-up stack never shares state with hatchetItem.
     */
    protected ItemStack m_7941_() {
        return this.hatchetItem.m_41777_();
    }

    /**
     * The stack is read only when the key holds a compound tag (type 10). ID_LOYALTY and
     * fireAspectLevel are rederived from whichever stack results, while ID_FOIL keeps its m_8097_
     * default.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128425_("Netherite_Hatchet_Entity", 10)) {
            this.hatchetItem = ItemStack.m_41712_(tag.m_128469_("Netherite_Hatchet_Entity"));
        }

        this.dealtDamage = tag.m_128471_("DealtDamage");
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(this.hatchetItem));
        this.fireAspectLevel = this.hatchetItem.getEnchantmentLevel(Enchantments.f_44981_);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Netherite_Hatchet_Entity", this.hatchetItem.m_41739_(new CompoundTag()));
        tag.m_128379_("DealtDamage", this.dealtDamage);
    }

    /**
     * Returns true for every coordinate.
     */
    public boolean m_6000_(double x, double y, double z) {
        return true;
    }

    public boolean m_36792_() {
        return true;
    }

    /**
     * True after m_8060_ has set f_36703_.
     */
    public boolean inGround() {
        return this.f_36703_;
    }
}
