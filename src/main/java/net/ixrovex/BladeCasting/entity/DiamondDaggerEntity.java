/*
 * A thrown, optionally returning diamond dagger built on AbstractArrow, which keeps its own copy
 * of the stack it was thrown from. The throwing constructor reads the stack's loyalty level and
 * glint into synced data and its fire enchantment level into a field. An entity hit deals damage
 * and sets dealtDamage, which stops further entity hits and, when loyalty is above zero, lets the
 * update method pull the dagger back toward its owner. A block hit leaves it stuck in place.
 * Saving stores the stack and dealtDamage, and loading recomputes loyalty and fire level from the
 * restored stack.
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

public class DiamondDaggerEntity extends AbstractArrow {

    private ItemStack daggerItem = new ItemStack(ModItems.DIAMOND_DAGGER.get());
    private final float throwCritMultiplier = 1.0F;
    private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(DiamondDaggerEntity.class, EntityDataSerializers.f_135027_); //Loyalty
    private boolean dealtDamage;
    /**
     * Counts the update calls spent returning; it starts at 0 and is never reset here, so the
     * return sound plays once per entity.
     */
    public int clientSideReturnEntityProjectileTickCount;
    private int life;
    private int fireAspectLevel;
    private int frostAspectLevel;
    private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(DiamondDaggerEntity.class, EntityDataSerializers.f_135035_);
    @Nullable
    private BlockState lastState;

    public DiamondDaggerEntity(EntityType<DiamondDaggerEntity> entityType, Level level) {
        super(entityType, level);
    }

    public DiamondDaggerEntity(Level level, LivingEntity livingEntity, ItemStack itemStack) {
        super(EntityInit.DIAMOND_DAGGER_ENTITY.get(), livingEntity, level);
        this.daggerItem = itemStack.m_41777_();
        // Loyalty level as computed by EnchantmentHelper.m_44928_, narrowed to a byte so it fits
        // the byte-typed accessor.
        this.f_19804_.m_135381_(ID_LOYALTY, (byte) EnchantmentHelper.m_44928_(itemStack));
        this.f_19804_.m_135381_(ID_FOIL, itemStack.m_41790_());
        this.fireAspectLevel = itemStack.getEnchantmentLevel(Enchantments.f_44981_);
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        this.lastState = this.m_9236_().m_8055_(hitResult.m_82425_());
        super.m_8060_(hitResult);
        // The offset from the current position to the hit point becomes the velocity, and the
        // push-back below is derived from that same offset.
        Vec3 hitOffset = hitResult.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        this.m_20256_(hitOffset);
        // 0.05F is widened to double; the scaled offset is
        // subtracted from the position, moving the entity back by that amount.
        Vec3 pushBack = hitOffset.m_82541_().m_82490_(0.05F);
        this.m_20343_(this.m_20185_() - pushBack.f_82479_, this.m_20186_() - pushBack.f_82480_, this.m_20189_() - pushBack.f_82481_);
        // Marks the dagger as stuck; inGround() reports this flag.
        this.f_36703_ = true;
        this.m_36762_(false);
    }

    @Override
    public void m_8119_() {
        // Once f_36704_ passes 4, dealtDamage is forced true, which turns off entity hits in
        // m_6351_ and lets a loyal dagger begin returning.
        if(this.f_36704_ > 4) {
            this.dealtDamage = true;
        }
        Entity entity = this.m_19749_();
        int loyalty = this.f_19804_.m_135370_(ID_LOYALTY);
        // The return logic runs only with loyalty above zero, a non-null owner, and either a
        // landed hit or m_36797_() true.
        if(loyalty > 0 && (dealtDamage || this.m_36797_()) && entity != null) {
            // If the owner is not alive, or is a ServerPlayer for which m_5833_ is true, the
            // dagger gives up returning. On the server with pickup ALLOWED it first drops a copy
            // of its stack at height 0.1F.
            if(!this.isAcceptibleReturnOwner()) {
                if(!this.m_9236_().f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
                    this.m_5552_(this.m_7941_(), 0.1F);
                }
                this.m_146870_();
            } else {
                this.m_36790_(true);
                Vec3 toOwner = entity.m_146892_().m_82546_(this.m_20182_());
                // Vertical nudge toward the owner's eye height, scaled by loyalty. For example, an
                // owner 4 above with loyalty 3 adds 4 × 0.015 × 3 = 0.18 to y.
                this.m_20343_(this.m_20185_(), this.m_20186_() + toOwner.f_82480_ * 0.015D * loyalty, this.m_20189_());
                if(this.m_9236_().f_46443_) {
                    this.f_19791_ = this.m_20186_();
                }
                double returnSpeed = 0.05D * loyalty;
                // New velocity is 95% of the old one plus a unit vector toward the owner scaled by
                // 0.05 × loyalty, so loyalty 3 adds a pull of 0.15 per call.
                this.m_20256_(this.m_20184_().m_82490_(0.95D).m_82549_(toOwner.m_82541_().m_82490_(returnSpeed)));
                if(this.clientSideReturnEntityProjectileTickCount == 0) {
                    this.m_5496_(SoundEvents.f_12516_, 10.0F, 1.0F);
                }
                ++this.clientSideReturnEntityProjectileTickCount;
            }
        }
        super.m_8119_();
    }

    /**
     * True only for a non-null owner with m_6084_ true that is not a ServerPlayer with m_5833_
     * true.
     */
    private boolean isAcceptibleReturnOwner() {
        Entity entity = this.m_19749_();
        if(entity != null && entity.m_6084_()) {
            return !(entity instanceof ServerPlayer && entity.m_5833_());
        } else {
            return false;
        }
    }

    @Nullable
    @Override
    protected EntityHitResult m_6351_(Vec3 startVec, Vec3 endVec) {
        // After damage is dealt, no entity hit is reported, so a returning dagger passes through
        // entities.
        return this.dealtDamage?null:super.m_6351_(startVec, endVec);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Base damage is 10 × 1.0 = 10. Against a living target the stack's m_44833_ bonus for its
        // m_6336_ is added, so a bonus of 2.5 gives 12.5.
        float damage = 10.0F * throwCritMultiplier;
        Entity target = result.m_82443_();
        if(target instanceof LivingEntity livingTarget)
        {
            damage += EnchantmentHelper.m_44833_(this.daggerItem, livingTarget.m_6336_());
            if (this.fireAspectLevel > 0) {
                // The field itself is multiplied, so a level of 2 passes 10 to m_20254_.
                fireAspectLevel *= 5;
                livingTarget.m_20254_(this.fireAspectLevel);
            }
        }

        Entity owner = this.m_19749_();
        // Damage is credited to the owner when there is one, otherwise to the dagger itself.
        DamageSource damageSource = this.m_269291_().m_269418_(this,owner == null ? this : owner);
        // Set before m_6469_ runs, so the hit counts as spent even when the target takes no
        // damage.
        this.dealtDamage = true;
        SoundEvent hitSound = SoundEvents.f_12514_; //sound

        if(target.m_6469_(damageSource, damage)) {
            if (target.m_6095_() == EntityType.f_20566_) {
                // For targets of type EntityType.f_20566_ the method returns at once, skipping the
                // rebound and the hit sound.
                return;
            } else if(target instanceof LivingEntity livingTarget) {
                if(owner instanceof LivingEntity livingOwner) {
                    EnchantmentHelper.m_44823_(livingTarget, owner);
                    EnchantmentHelper.m_44896_(livingOwner, livingTarget);
                }
                m_7761_(livingTarget);
            }
        }
        // Reverses and damps the motion. For example, a velocity of (1, 0, 1) becomes (-0.01, 0,
        // -0.01).
        this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
        float volume = 1.0F;
        this.m_5496_(hitSound, volume, 1.0F);
    }

    @Override
    protected void m_6901_() {
        ++this.life;
        // After 12000 calls to this method the entity calls m_146870_ on itself.
        if(this.life >= 12000) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
        // Registers the synced values with defaults 0 and false; the throwing constructor then
        // overwrites them from the stack.
        super.m_8097_();
        this.f_19804_.m_135372_(ID_LOYALTY, (byte)0);
        this.f_19804_.m_135372_(ID_FOIL, false);
    }

    public boolean isFoil() {
        return this.f_19804_.m_135370_(ID_FOIL);
    }

    @Override
    protected ItemStack m_7941_() {
        return this.daggerItem.m_41777_();
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The stored stack is replaced only when the key holds tag type 10, the kind m_7380_
        // writes from a new CompoundTag. Otherwise the default dagger stack is kept.
        if(tag.m_128425_("Diamond_Dagger_Entity", 10)) {
            this.daggerItem = ItemStack.m_41712_(tag.m_128469_("Diamond_Dagger_Entity"));
        }

        this.dealtDamage = tag.m_128471_("DealtDamage");
        // Loyalty and fire level are not saved; both are rebuilt from the restored stack.
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(this.daggerItem));
        this.fireAspectLevel = this.daggerItem.getEnchantmentLevel(Enchantments.f_44981_);
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Diamond_Dagger_Entity", this.daggerItem.m_41739_(new CompoundTag()));
        tag.m_128379_("DealtDamage", this.dealtDamage);
    }

    @Override
    public boolean m_6000_(double x, double y, double z) {
        return true;
    }
    @Override
    public boolean m_36792_() {
        return true;
    }

    /**
     * True after a block hit, since m_8060_ sets f_36703_.
     */
    public boolean inGround() {
        return this.f_36703_;
    }
}
