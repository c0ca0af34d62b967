/*
 * Models a thrown golden dagger as an arrow-like projectile that keeps its item stack, hits for a
 * flat 7.0 plus enchantment bonus, settles into blocks and flies back to its thrower when the
 * stack carries loyalty. Block hits in m_8060_ place it just short of the hit point and set
 * f_36703_, which inGround() exposes. Once f_36704_ passes 4, m_8119_ marks it spent and, with
 * loyalty, steers it home before the base tick. The entity-hit handler sets dealtDamage, after
 * which m_6351_ reports no entities. The stack and dealtDamage persist through the tag methods.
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

public class GoldenDaggerEntity extends AbstractArrow {
    /**
     * Set by both constructors and replaced by m_7378_ when a saved stack exists; m_7941_, the
     * damage bonus and the loaded loyalty and fire level come from it.
     */
    private ItemStack daggerItem;
    /**
     * At 1.0 the base hit stays 7.0.
     */
    private final float throwCritMultiplier = 1.0f;
    private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(GoldenDaggerEntity.class, EntityDataSerializers.f_135027_);
    private boolean dealtDamage;
    public int clientSideReturnEntityProjectileTickCount;
    private int life;
    private int fireAspectLevel;
    private int frostAspectLevel;

    public GoldenDaggerEntity(EntityType<GoldenDaggerEntity> entityType, Level level) {
        super(entityType, level);
        daggerItem = new ItemStack(ModItems.GOLDEN_DAGGER.get());
    }

    public GoldenDaggerEntity(Level worldIn, LivingEntity thrower, ItemStack thrownStackIn) {
        super(EntityInit.GOLDEN_DAGGER_ENTITY.get(), thrower, worldIn);
        this.daggerItem = thrownStackIn.m_41777_();
        // Loyalty and foil go into synced data, overwriting the defaults that m_8097_ registered
        // during the super call.
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(thrownStackIn));
        this.f_19804_.m_135381_(ID_FOIL, thrownStackIn.m_41790_());
        this.fireAspectLevel = thrownStackIn.getEnchantmentLevel(Enchantments.f_44981_);
    }

    /**
     * Block state at the last block hit, captured before the base handler runs.
     */
    private @Nullable BlockState lastState;

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        this.lastState = this.m_9236_().m_8055_(hitResult.m_82425_());
        super.m_8060_(hitResult);
        // Velocity becomes the vector from the current position to the hit point, and the dagger
        // steps back 0.05 along it; a point 1 block ahead on x gives velocity (1, 0, 0) and a step
        // of 0.05 back on x.
        Vec3 hitOffset = hitResult.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        this.m_20256_(hitOffset);
        Vec3 pushBack = hitOffset.m_82541_().m_82490_(0.05F);
        this.m_20343_(this.m_20185_() - pushBack.f_82479_, this.m_20186_() - pushBack.f_82480_, this.m_20189_() - pushBack.f_82481_);
        // Set after the base handler, so these values replace whatever it left in f_36703_ and
        // m_36762_.
        this.f_36703_ = true;
        this.m_36762_(false);
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void m_8119_() {
        // Once f_36704_ exceeds 4 the dagger counts as spent, which starts a loyal return and
        // stops m_6351_ from reporting entities.
        if (this.f_36704_ > 4) {
            this.dealtDamage = true;
        }

        Entity shooter = this.m_19749_();
        int loyaltyLevel = this.f_19804_.m_135370_(ID_LOYALTY);
        if (loyaltyLevel > 0 && (this.dealtDamage || this.m_36797_()) && shooter != null) {
            // A dead owner, or a ServerPlayer for whom m_5833_ is true, gets no return: the server
            // drops the stack when pickup is ALLOWED, and the entity is removed.
            if (!this.isAcceptibleReturnOwner()) {
                if (!this.m_9236_().f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
                    this.m_5552_(this.m_7941_(), 0.1F);
                }
                this.m_146870_();
            }
            else {
                this.m_36790_(true);
                Vec3 toOwner = shooter.m_146892_().m_82546_(this.m_20182_());
                // Moves y by 1.5% of the gap to the owner's m_146892_ per loyalty level; loyalty 2
                // and a gap of 10 downward lower it by 0.3.
                this.m_20343_(this.m_20185_(), this.m_20186_() + toOwner.f_82480_ * 0.015D * loyaltyLevel, this.m_20189_());
                if (this.m_9236_().f_46443_) {
                    this.f_19791_ = this.m_20186_();
                }

                double returnSpeed = 0.05D * loyaltyLevel;
                // Keeps 95% of velocity and adds a pull of 0.05 per level toward the owner;
                // loyalty 2 adds 0.1 per tick.
                this.m_20256_(this.m_20184_().m_82490_(0.95D).m_82549_(toOwner.m_82541_().m_82490_(returnSpeed)));
                if (this.clientSideReturnEntityProjectileTickCount == 0) {
                    this.m_5496_(SoundEvents.f_12516_, 10.0F, 1.0F);
                }
                ++this.clientSideReturnEntityProjectileTickCount;
            }
        }
        // Runs after the steering so the base tick sees the new velocity.
        super.m_8119_();
    }

    private boolean isAcceptibleReturnOwner() {
        Entity shooter = this.m_19749_();
        if (shooter != null && shooter.m_6084_()) {
            return !(shooter instanceof ServerPlayer) || !shooter.m_5833_();
        }
        else {
            return false;
        }
    }

    @Override
    @Nullable
    protected EntityHitResult m_6351_(Vec3 startVec, Vec3 endVec) {
        // After one entity hit, returning null lets the dagger pass through entities.
        return this.dealtDamage ? null : super.m_6351_(startVec, endVec);
    }

    protected void m_5790_(EntityHitResult result) {
        Entity entity = result.m_82443_();
        float base = 7.0F * throwCritMultiplier;

        if (entity instanceof LivingEntity hitTarget) {
            // A living target adds the stack's m_44833_ bonus for its m_6336_ to the base 7.0.
            base += EnchantmentHelper.m_44833_(this.daggerItem, hitTarget.m_6336_());
            if (fireAspectLevel > 0) {
                // Fire lands before the damage call, even if m_6469_ rejects the hit; level 1
                // passes 5.
                hitTarget.m_20254_(fireAspectLevel * 5);
            }
        }

        Entity creator = this.m_19749_();
        // Falls back to the dagger itself as the cause when it has no owner.
        DamageSource source = this.m_269291_().m_269418_(this, creator == null ? this : creator);
        // Set before the damage call, so even a rejected hit ends further entity hits.
        this.dealtDamage = true;
        SoundEvent soundevent = SoundEvents.f_12514_;
        if (entity.m_6469_(source, base)) {
            // For targets of type f_20566_ the velocity change and the sound are skipped.
            if (entity.m_6095_() == EntityType.f_20566_) {
                return;
            }

            if (entity instanceof LivingEntity hitTarget) {
                if (creator instanceof LivingEntity livingCreator) {
                    EnchantmentHelper.m_44823_(hitTarget, creator);
                    EnchantmentHelper.m_44896_(livingCreator, hitTarget);
                }
                this.m_7761_(hitTarget);
            }
        }

        // Reverses and slows the dagger: velocity (0.5, 0.2, 0) becomes (-0.005, -0.02, 0).
        this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
        float volume = 1.0F;

        this.m_5496_(soundevent, volume, 1.0F);
    }

    protected void m_6901_() {
        ++this.life;
        // Removes the entity on the 12000th call.
        if (this.life >= 12000) {
            this.m_146870_();
        }

    }
    /**
     * Declared late, but static fields are set before any instance, so m_8097_ can register it.
     */
    private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(GoldenDaggerEntity.class, EntityDataSerializers.f_135035_);
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ID_LOYALTY, (byte)0);
        this.f_19804_.m_135372_(ID_FOIL, false);
    }
    public boolean isFoil() {
        return this.f_19804_.m_135370_(ID_FOIL);
    }

    protected ItemStack m_7941_() {
        // Returns m_41777_ of the stored stack rather than the field.
        return this.daggerItem.m_41777_();
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Only a tag of type 10 under this key replaces the stack.
        if (tag.m_128425_("Golden_Dagger_Entity", 10)) {
            this.daggerItem = ItemStack.m_41712_(tag.m_128469_("Golden_Dagger_Entity"));
        }

        this.dealtDamage = tag.m_128471_("DealtDamage");
        // Loyalty and fire are rederived from the loaded stack.
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(this.daggerItem));
        this.fireAspectLevel = this.daggerItem.getEnchantmentLevel(Enchantments.f_44981_);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Key matches the one m_7378_ reads.
        tag.m_128365_("Golden_Dagger_Entity", this.daggerItem.m_41739_(new CompoundTag()));
        tag.m_128379_("DealtDamage", this.dealtDamage);
    }

    public boolean m_6000_(double x, double y, double z) {
        return true;
    }

    public boolean m_36792_() {
        return true;
    }

    public boolean inGround() {
        // Exposes f_36703_, which m_8060_ sets on each block hit.
        return this.f_36703_;
    }
}
