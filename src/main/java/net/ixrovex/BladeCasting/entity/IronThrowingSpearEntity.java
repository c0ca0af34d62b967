/*
 * Models a thrown spear projectile on AbstractArrow that keeps the thrown item stack, syncs its
 * loyalty level and foil flag, and reads its fire aspect level into a field. The update override
 * steers the spear back to its owner once dealtDamage is set or m_36797_() holds, or drops and
 * removes it when the owner cannot take it back. The entity-hit handler computes damage, records
 * pierced entity ids so m_5603_ skips them, and sets dealtDamage, after which m_6351_ stops
 * reporting entity hits. The stack and dealtDamage are saved to and restored from a compound tag.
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

public class IronThrowingSpearEntity extends AbstractArrow {

	    /**
	     * Loyalty level of the thrown stack, set in the throwing constructor and again on load;
	     * zero disables the return behaviour.
	     */
	    private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(IronThrowingSpearEntity.class, EntityDataSerializers.f_135027_);
	    private static final EntityDataAccessor<Byte> PIERCE_LEVEL = SynchedEntityData.m_135353_(IronThrowingSpearEntity.class, EntityDataSerializers.f_135027_);
	    /**
	     * Set when the spear should stop hitting entities, or when f_36703_ is true at the start
	     * of an update; once true, m_6351_ returns null and a loyal spear starts returning.
	     */
	    private boolean dealtDamage;
	    /**
	     * The return sound plays only while this is still zero, so it plays on the first return
	     * update only.
	     */
	    public int clientSideReturnEntityProjectileTickCount;
	    /**
	     * Counted up by m_6901_; the spear is removed when it reaches 12000.
	     */
	    private int life;
	    /**
	     * Each living hit multiplies this by 5 in place before passing it to m_20254_, so level 2
	     * gives 10 on the first hit.
	     */
	    private int fireAspectLevel;
	    private int frostAspectLevel;
	    private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(IronThrowingSpearEntity.class, EntityDataSerializers.f_135035_);
	    /**
	     * Default stack for the type-only constructor; replaced by the thrown or saved stack and
	     * handed out through m_7941_.
	     */
	    private ItemStack throwingSpearItem = new ItemStack(ModItems.IRON_THROWING_SPEAR.get());
	    /**
	     * Multiplies the base damage of 7, giving 10.5 before any enchantment bonus.
	     */
	    private final float throwCritMultiplier = 1.5f;
	    
	    /* Piercing related */
	    @Nullable
	    private IntOpenHashSet piercingIgnoreEntityIds;
	    /**
	     * Both piercing collections stay null until the first hit with m_36796_() above zero
	     * creates them.
	     */
	    @Nullable
	    private List<Entity> piercedAndKilledEntities;

	    /**
	     * Type-only constructor; keeps the default spear stack and the synched defaults from
	     * m_8097_.
	     */
	    public IronThrowingSpearEntity(EntityType<IronThrowingSpearEntity> entityType, Level level) {
	        super(entityType, level);
	    }

	    /**
	     * Stores the m_41777_() result of the passed stack and seeds loyalty, foil and fire aspect
	     * from that passed stack.
	     */
	    public IronThrowingSpearEntity(Level level, LivingEntity shooter, ItemStack throwingSpearItemStack) {
	        super(EntityInit.IRON_THROWING_SPEAR_ENTITY.get(), shooter, level);
	        this.throwingSpearItem = throwingSpearItemStack.m_41777_();
	        this.f_19804_.m_135381_(ID_LOYALTY, (byte) EnchantmentHelper.m_44928_(throwingSpearItemStack));
	        this.f_19804_.m_135381_(ID_FOIL, throwingSpearItemStack.m_41790_());
	        this.fireAspectLevel = throwingSpearItemStack.getEnchantmentLevel(Enchantments.f_44981_);
	    }
	    
	    /**
	     * When loyalty is above zero, the spear has dealt damage or m_36797_() holds, and an owner
	     * exists, it either heads back or is removed; the normal update in super.m_8119_() runs
	     * afterwards.
	     */
	    @Override
	    public void m_8119_() {
	        // A true f_36703_ counts as having dealt damage, so a loyal spear that has landed also
	        // returns.
	        if (this.f_36703_) {
	            this.dealtDamage = true;
	        }
	        Entity entity = this.m_19749_();
	        int loyalty = this.f_19804_.m_135370_(ID_LOYALTY);
	        if (loyalty > 0 && (this.dealtDamage || this.m_36797_()) && entity != null) {
	            // An owner that fails the check cannot receive the spear: on the server with
	            // ALLOWED pickup, the stack is passed to m_5552_ with 0.1F, and the entity is
	            // removed either way.
	            if (!this.isAcceptibleReturnOwner()) {
	                if (!this.m_9236_().f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
	                    this.m_5552_(this.m_7941_(), 0.1F);
	                }
	                this.m_146870_();
	            } else {
	                this.m_36790_(true);
	                // Vector from the spear to the owner's m_146892_() point; its y part moves the
	                // spear 0.015 per loyalty level, e.g. loyalty 3 with the owner 4 blocks higher
	                // lifts it 0.18 this update.
	                Vec3 toOwner = entity.m_146892_().m_82546_(this.m_20182_());
	                this.m_20343_(this.m_20185_(), this.m_20186_() + toOwner.f_82480_ * 0.015D * loyalty, this.m_20189_());
	                if (this.m_9236_().f_46443_) {
	                    this.f_19791_ = this.m_20186_();
	                }
	                // Velocity keeps 95% of its old value and adds a unit vector toward the owner
	                // scaled by 0.05 per loyalty level; loyalty 3 adds 0.15 each update.
	                double returnSpeed = 0.05D * loyalty;
	                this.m_20256_(this.m_20184_().m_82490_(0.95D).m_82549_(toOwner.m_82541_().m_82490_(returnSpeed)));
	                if (this.clientSideReturnEntityProjectileTickCount == 0) {
	                    this.m_5496_(SoundEvents.f_12516_, 10.0F, 1.0F);
	                }
	                ++this.clientSideReturnEntityProjectileTickCount;
	            }
	        }
	        super.m_8119_();
	    }

	    /**
	     * True only for a non-null owner for which m_6084_() holds and that is not a ServerPlayer
	     * for which m_5833_() holds.
	     */
	    private boolean isAcceptibleReturnOwner() {
	        Entity owner = this.m_19749_();
	        if (owner != null && owner.m_6084_()) {
	            if (owner instanceof ServerPlayer && owner.m_5833_()) {
	                return false;
	            } else {
	                return true;
	            }
	        } else {
	            return false;
	        }
	    }

	    /**
	     * While dealtDamage is set no entity is returned, so a returning or spent spear passes
	     * through entities.
	     */
	    @Override
	    @Nullable
	    protected EntityHitResult m_6351_(Vec3 startVec, Vec3 endVec) {
	        return this.dealtDamage ? null : super.m_6351_(startVec, endVec);
	    }

	    /**
	     * Damage is 10.5 plus the stack's m_44833_ bonus against the target's m_6336_(), and the
	     * pierce level decides whether the spear keeps flying.
	     */
	    protected void m_5790_(EntityHitResult entityHitResult) {
	        Entity hitEntity = entityHitResult.m_82443_();
	        
	        /* Damage. */
	        float damage = 7 * this.throwCritMultiplier;
	        // With a pierce level, each hit entity's id joins the ignore set; once the set holds
	        // as many ids as the level, dealtDamage is set and velocity reversed and damped, so
	        // level 2 stops on the third hit. Without piercing the first hit sets dealtDamage.
	        if (this.m_36796_() > 0) {
	            if (this.piercingIgnoreEntityIds == null) {
	                this.piercingIgnoreEntityIds = new IntOpenHashSet(5);
	            }
	            if (this.piercedAndKilledEntities == null) {
	                this.piercedAndKilledEntities = Lists.newArrayListWithCapacity(5);
	            }
	            if (this.piercingIgnoreEntityIds.size() >= this.m_36796_()) {
	                this.dealtDamage = true;
	                this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
	            }
	            this.piercingIgnoreEntityIds.add(hitEntity.m_19879_());
	        } else {
	            this.dealtDamage = true;
	        }
	        if (hitEntity instanceof LivingEntity hitLivingEntity) {
	            damage += EnchantmentHelper.m_44833_(this.throwingSpearItem, hitLivingEntity.m_6336_());
	            if (this.fireAspectLevel > 0) {
	                this.fireAspectLevel *=5;
	                hitLivingEntity.m_20254_(this.fireAspectLevel);
	            }
	        }
	        Entity owner = this.m_19749_();
	        // The source names the spear and its owner, or the spear twice when there is no owner.
	        DamageSource damagesource = this.m_269291_().m_269418_(this, owner == null ? this : owner);
	        SoundEvent sound = SoundEvents.f_12514_;

	        // Follow-up effects run only when m_6469_ reports the damage was taken; a target of
	        // type f_20566_ returns early, skipping the velocity change and sound.
	        if (hitEntity.m_6469_(damagesource, damage))  {
	            if (hitEntity.m_6095_() == EntityType.f_20566_) {
	                return;
	            }
	            if (hitEntity instanceof LivingEntity hitLivingEntity) {
	                if (owner instanceof LivingEntity livingOwner) {
	                    EnchantmentHelper.m_44823_(hitLivingEntity, owner);
	                    EnchantmentHelper.m_44896_(livingOwner, hitLivingEntity);
	                }
	                // The list exists only once piercing created it; a target for which m_6084_()
	                // no longer holds after the hit is recorded.
	                if (!hitEntity.m_6084_() && piercedAndKilledEntities != null) {
	                    piercedAndKilledEntities.add(hitLivingEntity);
	                }
	                this.m_7761_(hitLivingEntity);
	            }
	        }
	        float volume = 1.0F;
	        // Without piercing, velocity is reversed and scaled by 0.01 horizontally and 0.1
	        // vertically, so the spear falls back from the target.
	        if (this.m_36796_() == 0) {
	            this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
	        }
	        this.m_5496_(sound, volume, 1.0F);
	    }
	    
	    /* Reset entities pierced and killed. */
	    private void resetPiercedEntities() {
	        if (this.piercedAndKilledEntities != null) {
	            this.piercedAndKilledEntities.clear();
	        }
	        if (this.piercingIgnoreEntityIds != null) {
	            this.piercingIgnoreEntityIds.clear();
	        }
	    }

	    /**
	     * Adds to the base check that an id already in the ignore set cannot be hit again; with no
	     * set every id passes.
	     */
	    @Override
	    protected boolean m_5603_(Entity ignoreEntity) {
	        return super.m_5603_(ignoreEntity) && (this.piercingIgnoreEntityIds == null || !this.piercingIgnoreEntityIds.contains(ignoreEntity.m_19879_()));
	    }

	    /**
	     * Removes the spear on the 12000th call.
	     */
	    protected void m_6901_() {
	        ++this.life;
	        if (this.life >= 12000) {
	            this.m_146870_();
	        }
	    }

	    /**
	     * Registers the loyalty and foil entries with defaults 0 and false.
	     */
	    @Override
	    protected void m_8097_() {
	        super.m_8097_();
	        this.f_19804_.m_135372_(ID_LOYALTY, (byte) 0);
	        this.f_19804_.m_135372_(ID_FOIL, false);
	    }

	    /**
	     * Reads the synched foil flag set from the stack's m_41790_() at throw time.
	     */
	    public boolean isFoil() {
	        return this.f_19804_.m_135370_(ID_FOIL);
	    }

	    /**
	     * Returns m_41777_() of the stored stack; this is what m_5552_ receives when a returning
	     * spear is dropped.
	     */
	    protected ItemStack m_7941_() {
	        return this.throwingSpearItem.m_41777_();
	    }

	    /**
	     * Restores the stack only if the key holds a compound tag (type 10), then re-derives
	     * loyalty and fire aspect from it, so the in-place multiplied fire value restarts at the
	     * enchantment level.
	     */
	    @Override
	    public void m_7378_(CompoundTag compound) {
	        super.m_7378_(compound);
	        if (compound.m_128425_("Iron_Throwing_Spear_Entity", 10)) {
	            this.throwingSpearItem = ItemStack.m_41712_(compound.m_128469_("Iron_Throwing_Spear_Entity"));
	        }
	        this.dealtDamage = compound.m_128471_("DealtDamage");
	        this.f_19804_.m_135381_(ID_LOYALTY, (byte) EnchantmentHelper.m_44928_(this.throwingSpearItem));
	        this.fireAspectLevel = this.throwingSpearItem.getEnchantmentLevel(Enchantments.f_44981_);
	    }

	    /**
	     * Writes the stack and dealtDamage under the keys that m_7378_ reads back.
	     */
	    @Override
	    public void m_7380_(CompoundTag compound) {
	        super.m_7380_(compound);
	        compound.m_128365_("Iron_Throwing_Spear_Entity", this.throwingSpearItem.m_41739_(new CompoundTag()));
	        compound.m_128379_("DealtDamage", this.dealtDamage);
	    }

	    /**
	     * Returns true for any coordinates.
	     */
	    public boolean m_6000_(double x, double y, double z) {
	        return true;
	    }

	    /**
	     * Returns true unconditionally.
	     */
	    public boolean m_36792_() {
	        return true;
	    }
	
}
