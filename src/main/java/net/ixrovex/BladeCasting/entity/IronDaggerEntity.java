/*
 * A thrown iron dagger built on AbstractArrow. It keeps the stack it was thrown from and hits for
 * a fixed base damage plus an enchantment bonus. When that stack has loyalty, it steers back to
 * its owner. The throwing constructor reads loyalty, foil and fire aspect from the stack. The
 * entity-hit handler and the f_36704_ check in m_8119_ set dealtDamage, which then stops further
 * entity hits through m_6351_ and starts the return in m_8119_. The stack and dealtDamage go to
 * NBT, and loyalty and fire aspect are worked out again from the restored stack.
 */
package net.ixrovex.BladeCasting.entity;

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

public class IronDaggerEntity extends AbstractArrow {
    /**
     * Default for entities built from the type alone; the throwing constructor and m_7378_ replace
     * it, and the pickup stack and damage bonus come from whatever it holds.
     */
    private ItemStack daggerItem = new ItemStack(ModItems.IRON_DAGGER.get());
    /**
     * Scales the base damage of 9 in the entity-hit handler; at 1.0 the base stays 9.
     */
    private final float throwCritMultiplier = 1.0f;

    /**
     * Synced loyalty level with a default of 0 from m_8097_; any value above 0 turns on the return
     * steering in m_8119_.
     */
    private static final EntityDataAccessor<Byte> ID_LOYALTY;
    /**
     * While true, m_6351_ returns null, so no further entity can be struck; it is saved under
     * DealtDamage.
     */
    private boolean dealtDamage;
    /**
     * Counts return ticks; the return sound plays only on the tick when it is still 0.
     */
    public int clientSideReturnEntityProjectileTickCount;
    /**
     * Raised by one on each m_6901_ call; at 12000 the entity is removed through m_146870_.
     */
    private int life;
    /**
     * Fire aspect level read from the stack, multiplied by 5 before it reaches m_20254_.
     */
    private int fireAspectLevel;
    private int frostAspectLevel;
    private static final EntityDataAccessor<Boolean> ID_FOIL;
    @Nullable
    private BlockState lastState;

    public IronDaggerEntity(EntityType<IronDaggerEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Reads loyalty, foil and fire aspect from the thrown stack, so the synced values match the
     * stack from the first tick.
     */
    public IronDaggerEntity(Level level, LivingEntity livingEntity, ItemStack itemStack) {
        super(EntityInit.IRON_DAGGER_ENTITY.get(), livingEntity, level);
        this.daggerItem = itemStack.m_41777_();
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(itemStack));
        this.f_19804_.m_135381_(ID_FOIL, itemStack.m_41790_());
        this.fireAspectLevel = itemStack.getEnchantmentLevel(Enchantments.f_44981_);
    }

    /**
     * Records the struck block state and runs the AbstractArrow handling. It then takes the offset
     * from the dagger to the hit location and moves the dagger 0.05 units back along it; for
     * example, an offset of (0, 0, 2) gives a pushBack of (0, 0, 0.05), so z drops by 0.05.
     */
    protected void m_8060_(BlockHitResult hitResult) {
        this.lastState = this.m_9236_().m_8055_(hitResult.m_82425_());
        super.m_8060_(hitResult);
        Vec3 hitOffset = hitResult.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        this.m_20256_(hitOffset);
        Vec3 pushBack = hitOffset.m_82541_().m_82490_(0.05F);
        this.m_20343_(this.m_20185_() - pushBack.f_82479_, this.m_20186_() - pushBack.f_82480_, this.m_20189_() - pushBack.f_82481_);
        // inGround() reports this flag, so the dagger counts as stuck straight after any block
        // hit.
        this.f_36703_ = true;
        this.m_36762_(false);
    }

    public void m_8119_() {
        // Once f_36704_ passes 4, the dagger is treated as spent: entity hits stop and a loyal
        // dagger may start back.
        if (this.f_36704_ > 4) {
            this.dealtDamage = true;
        }

        Entity entity = this.m_19749_();
        int loyalty = this.f_19804_.m_135370_(ID_LOYALTY);
        // Loyalty: fly back towards the owner once stuck or after hitting something
        if (loyalty > 0 && (this.dealtDamage || this.m_36797_()) && entity != null) {
            // If the owner is not live, or is a ServerPlayer with m_5833_ true, the dagger is
            // removed; it drops its stack first only where f_46443_ is false and pickup is
            // ALLOWED.
            if (!this.isAcceptibleReturnOwner()) {
                if (!this.m_9236_().f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
                    this.m_5552_(this.m_7941_(), 0.1F);
                }

                this.m_146870_();
            } else {
                this.m_36790_(true);
                Vec3 toOwner = entity.m_146892_().m_82546_(this.m_20182_());
                // With loyalty 3 and the owner's eye 4 units higher, y rises by 4 × 0.015 × 3 =
                // 0.18 this tick.
                this.m_20343_(this.m_20185_(), this.m_20186_() + toOwner.f_82480_ * 0.015 * loyalty, this.m_20189_());
                if (this.m_9236_().f_46443_) {
                    this.f_19791_ = this.m_20186_();
                }

                double returnSpeed = 0.05 * loyalty;
                // The new velocity keeps 95% of the old one and adds the direction to the owner
                // scaled by 0.05 per loyalty level, which is 0.15 for loyalty 3.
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
     * True only for a non-null owner with m_6084_ true that is either not a ServerPlayer or has
     * m_5833_ false.
     */
    private boolean isAcceptibleReturnOwner() {
        Entity entity = this.m_19749_();
        if (entity != null && entity.m_6084_()) {
            return !(entity instanceof  ServerPlayer) || !entity.m_5833_();
        } else {
            return false;
        }
    }

    @Nullable
    protected EntityHitResult m_6351_(Vec3 startVec, Vec3 endVec) {
        return this.dealtDamage ? null : super.m_6351_(startVec, endVec);
    }

    /**
     * Damage is 9 × throwCritMultiplier plus the stack's m_44833_ bonus against a living target,
     * so a bonus of 2.5 gives 11.5.
     */
    protected void m_5790_(EntityHitResult entityHitResult) {
        Entity entity = entityHitResult.m_82443_();

        float damage = 9.0F * throwCritMultiplier;

        if (entity instanceof LivingEntity livingEntity) {
            damage += EnchantmentHelper.m_44833_(this.daggerItem, livingEntity.m_6336_());
            // A fire aspect level of 2 becomes 10 here. Because dealtDamage is set below and
            // m_6351_ then skips entities, this runs once per flight.
            if (fireAspectLevel > 0) {
                this.fireAspectLevel *= 5;
                livingEntity.m_20254_(this.fireAspectLevel);
            }
        }

        Entity owner = this.m_19749_();
        // With no owner, the dagger itself is passed as both entities of the damage source.
        DamageSource source = this.m_269291_().m_269418_(this, owner == null ? this : owner);
        // Set before m_6469_, so the hit counts as dealt even when m_6469_ returns false.
        this.dealtDamage = true;
        SoundEvent hitSound = SoundEvents.f_12514_;
        if (entity.m_6469_(source, damage)) {
            // For this entity type the handler returns early and skips the enchantment effects,
            // the slowdown and the sound.
            if (entity.m_6095_() == EntityType.f_20566_) {
                return;
            }

            if (entity instanceof LivingEntity livingTarget) {
                if (owner instanceof LivingEntity livingOwner) {
                    EnchantmentHelper.m_44823_(livingTarget, owner);
                    EnchantmentHelper.m_44896_(livingOwner, livingTarget);
                }

                this.m_7761_(livingTarget);
            }
        }

        // Multiplies velocity by (-0.01, -0.1, -0.01): for example, (1, 0.2, 0) becomes (-0.01,
        // -0.02, 0).
        this.m_20256_(this.m_20184_().m_82542_(-0.01, -0.1, -0.01));
        float volume = 1.0F;

        this.m_5496_(hitSound, volume, 1.0F);
    }

    protected void m_6901_() {
        this.life++;
        if (this.life >= 12000) {
            this.m_146870_();
        }

    }

    /**
     * Defines the synced defaults after super; the constructor and m_7378_ overwrite them later
     * with m_135381_.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ID_LOYALTY, (byte)0);
        this.f_19804_.m_135372_(ID_FOIL, false);
    }

    public boolean isFoil() {
        return this.f_19804_.m_135370_(ID_FOIL);
    }

    protected ItemStack m_7941_() {
        return this.daggerItem.m_41777_();
    }

    /**
     * Restores the stack only if a compound (NBT type 10) is stored under Iron_Dagger_Entity.
     * Loyalty and fire aspect are then worked out from that stack, since neither is saved on its
     * own.
     */
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        if (compoundTag.m_128425_("Iron_Dagger_Entity", 10)) {
            this.daggerItem = ItemStack.m_41712_(compoundTag.m_128469_("Iron_Dagger_Entity"));
        }

        this.dealtDamage = compoundTag.m_128471_("DealtDamage");
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(this.daggerItem));
        this.fireAspectLevel = this.daggerItem.getEnchantmentLevel(Enchantments.f_44981_);
    }

    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128365_("Iron_Dagger_Entity", this.daggerItem.m_41739_(new CompoundTag()));
        compoundTag.m_128379_("DealtDamage", this.dealtDamage);
    }

    public boolean m_6000_(double x, double y, double z) {
        return true;
    }

    public boolean m_36792_() {
        return true;
    }

    public boolean inGround() {
        return this.f_36703_;
    }

    static {
        // The serializers match the accessor types (byte and boolean); m_8097_ needs both
        // accessors before it can define their defaults.
        ID_LOYALTY = SynchedEntityData.m_135353_(IronDaggerEntity.class, EntityDataSerializers.f_135027_);
        ID_FOIL = SynchedEntityData.m_135353_(IronDaggerEntity.class, EntityDataSerializers.f_135035_);
    }
}
