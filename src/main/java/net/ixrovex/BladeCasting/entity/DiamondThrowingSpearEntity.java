/*
 * Models a thrown diamond spear as an arrow-like projectile that keeps its item stack, deals a
 * fixed hit plus enchantment bonus, can pierce several entities and flies back to its thrower when
 * the stack carries loyalty. The thrower constructor stores the stack and pushes its loyalty level
 * and foil flag into synced data, which m_8097_ first registers with defaults. Each tick, m_8119_
 * steers the spear home once dealtDamage or m_36797_() holds, then runs the base tick. Entity hits
 * go through m_5790_, and once dealtDamage is set m_6351_ stops reporting entities. The stack and
 * dealtDamage persist through the tag methods.
 */
package net.ixrovex.BladeCasting.entity;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.List;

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
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.ixrovex.BladeCasting.init.EntityInit;
import net.ixrovex.BladeCasting.item.ModItems;

public class DiamondThrowingSpearEntity extends AbstractArrow {
    /**
     * Synced loyalty level of the thrown stack, read every tick by m_8119_ to scale the homing
     * pull.
     */
    private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(DiamondThrowingSpearEntity.class, EntityDataSerializers.f_135027_);
    /**
     * Default stack for entities built from the type-only constructor; the thrower constructor and
     * m_7378_ replace it, and m_7941_ and the damage bonus read from it.
     */
    private ItemStack throwingSpearItem = new ItemStack(ModItems.DIAMOND_THROWING_SPEAR.get());
    private static final EntityDataAccessor<Byte> PIERCE_LEVEL = SynchedEntityData.m_135353_(DiamondThrowingSpearEntity.class, EntityDataSerializers.f_135027_);
    /**
     * Set by the last allowed pierce, by any hit without piercing, or by f_36703_ in m_8119_; it
     * gates homing and further entity hits, and is saved as DealtDamage.
     */
    private boolean dealtDamage;
    /**
     * Counts homing ticks; the return sound plays only while it is still 0, so on the first homing
     * tick only.
     */
    public int clientSideReturnEntityProjectileTickCount;
    private int life;
    /**
     * Scales the base hit of 7.0 to 10.5.
     */
    private final float throwCritMultiplier = 1.5f;
    /**
     * Fire level taken from the stack; each hit passes five times this value to the target's
     * m_20254_.
     */
    private int fireAspectLevel;
    private int frostAspectLevel;

    /**
     * Ids of entities already pierced, created on the first hit while m_36796_() is above 0;
     * m_5603_ uses it to skip them.
     */
    @Nullable
    private IntOpenHashSet piercingIgnoreEntityIds;
    @Nullable
    private List<Entity> piercedAndKilledEntities;

    public DiamondThrowingSpearEntity(EntityType<DiamondThrowingSpearEntity> entityType, Level level) {
        super(entityType, level);
    }

    public DiamondThrowingSpearEntity(Level worldIn, LivingEntity thrower, ItemStack thrownStackIn) {
        super(EntityInit.DIAMOND_THROWING_SPEAR_ENTITY.get(), thrower, worldIn);
        this.throwingSpearItem = thrownStackIn.m_41777_();
        // Loyalty and foil go into synced data, overwriting the defaults that m_8097_ registered
        // during the super call.
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(thrownStackIn));
        this.f_19804_.m_135381_(ID_FOIL, thrownStackIn.m_41790_());
        this.fireAspectLevel = thrownStackIn.getEnchantmentLevel(Enchantments.f_44981_);
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void m_8119_() {
        // A set f_36703_ marks the spear as spent, so a loyal spear starts homing even without an
        // entity hit.
        if (this.f_36703_) {
            dealtDamage = true;
        }

        Entity shooter = this.m_19749_();
        int loyaltyLevel = this.f_19804_.m_135370_(ID_LOYALTY);
        if (loyaltyLevel > 0 && (dealtDamage || this.m_36797_()) && shooter != null) {
            // An owner that is not alive, or a ServerPlayer for whom m_5833_ is true, cannot take
            // the spear back: the server drops the stack when pickup is ALLOWED, and the entity is
            // removed.
            if (!this.isAcceptibleReturnOwner()) {
                if (!this.m_9236_().f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
                    this.m_5552_(this.m_7941_(), 0.1F);
                }
                this.m_146870_();
            }
            else {
                m_36790_(true);
                Vec3 toOwner = shooter.m_146892_().m_82546_(this.m_20182_());
                // Shifts y toward the owner's m_146892_ height by 1.5% of the gap per loyalty
                // level; for loyalty 3 and a gap of 10 upward, y rises by 0.45.
                this.m_20343_(this.m_20185_(), this.m_20186_() + toOwner.f_82480_ * 0.015D * loyaltyLevel, this.m_20189_());
                if (this.m_9236_().f_46443_) {
                    // On the client f_19791_ follows the new y as well.
                    this.f_19791_ = this.m_20186_();
                }

                double returnSpeed = 0.05D * loyaltyLevel;
                // Keeps 95% of the current velocity and adds a unit pull toward the owner of 0.05
                // per level; for loyalty 3 a still spear gains 0.15 per tick.
                this.m_20256_(this.m_20184_().m_82490_(0.95D).m_82549_(toOwner.m_82541_().m_82490_(returnSpeed)));
                if (this.clientSideReturnEntityProjectileTickCount == 0) {
                    this.m_5496_(SoundEvents.f_12516_, 10.0F, 1.0F);
                }
                ++this.clientSideReturnEntityProjectileTickCount;
            }
        }
        // The base tick runs last, so it sees the adjusted velocity and position.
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
        // Returning null once dealtDamage is set lets a spent or returning spear pass through
        // entities instead of hitting them again.
        return this.dealtDamage ? null : super.m_6351_(startVec, endVec);
    }

    protected void m_5790_(EntityHitResult result) {
            Entity entity = result.m_82443_();
            // Before bonuses the hit is 7.0 × 1.5 = 10.5; a living target adds the stack's
            // m_44833_ bonus for its m_6336_.
            float base = 7.0F * throwCritMultiplier;
            //PIERCING
            if (this.m_36796_() > 0) {
                if (this.piercingIgnoreEntityIds == null) {
                    this.piercingIgnoreEntityIds = new IntOpenHashSet(5);
                }

                if (this.piercedAndKilledEntities == null) {
                    this.piercedAndKilledEntities = Lists.newArrayListWithCapacity(5);
                }

                // With m_36796_() at 2, the first two hits see sizes 0 and 1; the third sees 2,
                // still deals damage, but sets dealtDamage and flips the spear back.
                if (this.piercingIgnoreEntityIds.size() >= this.m_36796_()) {
                    this.dealtDamage = true;
                    this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
                }

                // The id is recorded even on the last allowed hit, so m_5603_ skips this entity
                // from then on.
                this.piercingIgnoreEntityIds.add(entity.m_19879_());
            } else {
                // Without piercing, the first entity hit ends further hits.
                this.dealtDamage = true;
            }

            if (entity instanceof LivingEntity hitTarget) {

                base += EnchantmentHelper.m_44833_(this.throwingSpearItem, hitTarget.m_6336_());
                if (fireAspectLevel > 0) {
                    // Fire is applied before the damage call, so it lands even when m_6469_
                    // returns false; level 2 passes 10.
                    hitTarget.m_20254_(fireAspectLevel * 5);
                }
            }

            Entity creator = this.m_19749_();
            // Falls back to the spear itself as the cause when it has no owner.
            DamageSource source = this.m_269291_().m_269418_(this, creator == null ? this : creator);
            SoundEvent soundevent = SoundEvents.f_12514_;
            if (entity.m_6469_(source, base)) {
                // For targets of type f_20566_ the method returns early, skipping enchantment
                // effects, the velocity change and the sound.
                if (entity.m_6095_() == EntityType.f_20566_) {
                    return;
                }

                if (entity instanceof LivingEntity hitTarget) {
                    if (creator instanceof LivingEntity livingCreator) {
                        EnchantmentHelper.m_44823_(hitTarget, creator);
                        EnchantmentHelper.m_44896_(livingCreator, hitTarget);
                    }
                    // The list exists only after a piercing hit, so kills are recorded only for
                    // piercing throws.
                    if (!entity.m_6084_() && piercedAndKilledEntities != null) {
                        piercedAndKilledEntities.add(hitTarget);
                    }

                    this.m_7761_(hitTarget);
                }
            }

            float volume = 1.0F;
            // Only a non-piercing spear is bounced back here; a piercing one keeps its velocity
            // until the limit.
            if (this.m_36796_() == 0) {
                this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
            }

            this.m_5496_(soundevent, volume, 1.0F);
    }

    // Clears the piercing bookkeeping.
    private void reset() {
        if (this.piercedAndKilledEntities != null) {
            this.piercedAndKilledEntities.clear();
        }

        if (this.piercingIgnoreEntityIds != null) {
            this.piercingIgnoreEntityIds.clear();
        }
    }

    @Override
    protected boolean m_5603_(Entity target) {
        // Adds to the base check the exclusion of every id already pierced.
        return super.m_5603_(target) && (this.piercingIgnoreEntityIds == null || !this.piercingIgnoreEntityIds.contains(target.m_19879_()));
    }

    protected void m_6901_() {
        // Counts calls and removes the entity on the 12000th.
        ++this.life;
        if (this.life >= 12000) {
            this.m_146870_();
        }

    }

    /**
     * Declared after the constructor that uses it, but static fields are set before any instance
     * exists, so m_8097_ and the constructor both see it.
     */
    private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(DiamondThrowingSpearEntity.class, EntityDataSerializers.f_135035_);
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
        // Hands out m_41777_ of the stored stack, never the field itself, for uses such as the
        // drop in m_8119_.
        return this.throwingSpearItem.m_41777_();
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Reads the stack only when the key holds a tag of type 10; otherwise the current stack
        // stays.
        if (tag.m_128425_("Diamond_Throwing_Spear_Entity", 10)) {
            this.throwingSpearItem = ItemStack.m_41712_(tag.m_128469_("Diamond_Throwing_Spear_Entity"));
        }

        this.dealtDamage = tag.m_128471_("DealtDamage");
        // Loyalty and fire level are rederived from the loaded stack rather than stored
        // separately.
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(this.throwingSpearItem));
        this.fireAspectLevel = this.throwingSpearItem.getEnchantmentLevel(Enchantments.f_44981_);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Written under the key that m_7378_ reads, alongside DealtDamage.
        tag.m_128365_("Diamond_Throwing_Spear_Entity", this.throwingSpearItem.m_41739_(new CompoundTag()));
        tag.m_128379_("DealtDamage", this.dealtDamage);
    }

    public boolean m_6000_(double x, double y, double z) {
        // Answers true whatever x, y and z are.
        return true;
    }

    public boolean m_36792_() {
        return true;
    }
}
