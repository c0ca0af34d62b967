/*
 * Models a thrown dagger projectile on AbstractArrow that keeps the thrown item stack, syncs its
 * loyalty level and foil flag, and reads its fire aspect level. On a block hit it records the
 * block state, steps back 0.05 from the hit point and sets f_36703_. The update override treats
 * f_36704_ above 4 as having dealt damage and, with loyalty, steers the dagger back to its owner.
 * Any entity hit deals 11 damage plus the stack's bonus and sets dealtDamage, after which m_6351_
 * finds no more entities. The stack and dealtDamage persist through a compound tag.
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

public class NetheriteDaggerEntity extends AbstractArrow {

	    /**
	     * Default stack for the type-only constructor; replaced by the thrown or saved stack and
	     * read by m_7941_ and the damage bonus.
	     */
	    private ItemStack daggerItem = new ItemStack(ModItems.NETHERITE_DAGGER.get());
	    /**
	     * A multiplier of 1.0 keeps the base damage at 11.
	     */
	    private final float throwCritMultiplier = 1.0f;
	    private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(NetheriteDaggerEntity.class, EntityDataSerializers.f_135027_);
	    /**
	     * Set by every entity hit and once f_36704_ exceeds 4; stops further entity hits and
	     * starts a loyal return.
	     */
	    private boolean dealtDamage;
	    public int clientSideReturnEntityProjectileTickCount;
	    /**
	     * Counted up by m_6901_; the dagger is removed at 12000.
	     */
	    private int life;
	    /**
	     * Multiplied by 5 in place on each living hit before m_20254_ receives it.
	     */
	    private int fireAspectLevel;
	    private int frostAspectLevel;
	    private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(NetheriteDaggerEntity.class, EntityDataSerializers.f_135035_);
	    /**
	     * Block state at the last block hit, read from the level before super.m_8060_ runs.
	     */
	    @Nullable
	    private BlockState lastState;

	    public NetheriteDaggerEntity(EntityType<NetheriteDaggerEntity> entityType, Level level) {
	        super(entityType, level);
	    }

	    /**
	     * Stores the m_41777_() result of the passed stack and seeds loyalty, foil and fire aspect
	     * from that passed stack.
	     */
	    public NetheriteDaggerEntity(Level level, LivingEntity shooter, ItemStack daggerItemStack) {
	        super(EntityInit.NETHERITE_DAGGER_ENTITY.get(), shooter, level);
	        this.daggerItem = daggerItemStack.m_41777_();
	        this.f_19804_.m_135381_(ID_LOYALTY, (byte) EnchantmentHelper.m_44928_(daggerItemStack));
	        this.f_19804_.m_135381_(ID_FOIL, daggerItemStack.m_41790_());
	        this.fireAspectLevel = daggerItemStack.getEnchantmentLevel(Enchantments.f_44981_);
	    }
	    
	    /* Pulls the dagger slightly back from the hit point and marks it as stuck in the ground. */
	    @Override
	    protected void m_8060_(BlockHitResult result) {
	          this.lastState = this.m_9236_().m_8055_(result.m_82425_());
	          super.m_8060_(result);
	          // The offset from the current position to the hit location becomes the velocity; its
	          // unit vector scaled by 0.05 is then subtracted from the position, e.g. a hit 0.4
	          // along +x moves the dagger 0.05 along -x.
	          Vec3 hitOffset = result.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
	          this.m_20256_(hitOffset);
	          Vec3 pushBack = hitOffset.m_82541_().m_82490_(0.05F);
	          this.m_20343_(this.m_20185_() - pushBack.f_82479_, this.m_20186_() - pushBack.f_82480_, this.m_20189_() - pushBack.f_82481_);
	          this.f_36703_ = true;
	          this.m_36762_(false);
	       }

	    /**
	     * Once f_36704_ reaches 5, dealtDamage is set; with loyalty above zero and an owner
	     * present, the dagger then returns or is dropped before super.m_8119_() runs.
	     */
	    @Override
	    public void m_8119_() {
	        if (this.f_36704_ > 4) {
	            this.dealtDamage = true;
	        }
	        Entity entity = this.m_19749_();
	        int loyalty = this.f_19804_.m_135370_(ID_LOYALTY);
	        if (loyalty > 0 && (this.dealtDamage || this.m_36797_()) && entity != null) {
	            // An owner that fails the check cannot receive the dagger: on the server with
	            // ALLOWED pickup the stack goes to m_5552_, and the entity is removed either way.
	            if (!this.isAcceptibleReturnOwner()) {
	                if (!this.m_9236_().f_46443_ && this.f_36705_ == Pickup.ALLOWED) {
	                    this.m_5552_(this.m_7941_(), 0.1F);
	                }
	                this.m_146870_();
	            } else {
	                this.m_36790_(true);
	                // Vertical nudge is 0.015 per loyalty level times the height difference, e.g.
	                // loyalty 2 and 5 blocks gives 0.15.
	                Vec3 toOwner = entity.m_146892_().m_82546_(this.m_20182_());
	                this.m_20343_(this.m_20185_(), this.m_20186_() + toOwner.f_82480_ * 0.015D * loyalty, this.m_20189_());
	                if (this.m_9236_().f_46443_) {
	                    this.f_19791_ = this.m_20186_();
	                }
	                // Velocity keeps 95% and adds 0.05 per loyalty level toward the owner; loyalty
	                // 2 adds 0.1 each update.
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

	    @Override
	    @Nullable
	    protected EntityHitResult m_6351_(Vec3 startVec, Vec3 endVec) {
	        // While dealtDamage is set no entity is returned, so later updates pass through
	        // entities.
	        return this.dealtDamage ? null : super.m_6351_(startVec, endVec);
	    }

	    /**
	     * There is no piercing: every entity hit sets dealtDamage before damage is applied.
	     */
	    protected void m_5790_(EntityHitResult entityHitResult) {
	        Entity hitEntity = entityHitResult.m_82443_();
	        
	        /* Damage. */
	    
	        float damage = 11 * this.throwCritMultiplier;
	        // Damage is 11 plus the m_44833_ bonus against the target's m_6336_(); a bonus of 2.5
	        // gives 13.5. Fire aspect level 1 passes 5 to m_20254_.
	        if (hitEntity instanceof LivingEntity hitLivingEntity) {
	            damage += EnchantmentHelper.m_44833_(this.daggerItem, hitLivingEntity.m_6336_());
	            if (this.fireAspectLevel > 0) {
	                this.fireAspectLevel *=5;
	                hitLivingEntity.m_20254_(this.fireAspectLevel);
	            }
	        }
	        Entity owner = this.m_19749_();
	        // The source names the dagger and its owner, or the dagger twice without an owner.
	        DamageSource damagesource = this.m_269291_().m_269418_(this, owner == null ? this : owner);
	        this.dealtDamage = true;
	        SoundEvent sound = SoundEvents.f_12514_;

	        // Effects run only when m_6469_ reports the damage was taken; a target of type
	        // f_20566_ returns early and skips the bounce and sound.
	        if (hitEntity.m_6469_(damagesource, damage))  {
	            if (hitEntity.m_6095_() == EntityType.f_20566_) {
	                return;
	            }
	            if (hitEntity instanceof LivingEntity hitLivingEntity) {
	                if (owner instanceof LivingEntity livingOwner) {
	                    EnchantmentHelper.m_44823_(hitLivingEntity, owner);
	                    EnchantmentHelper.m_44896_(livingOwner, hitLivingEntity);
	                }
	                this.m_7761_(hitLivingEntity);
	            }
	        }
	        // Runs even when the damage was refused, reversing velocity and scaling it by 0.01
	        // horizontally and 0.1 vertically.
	        this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
	        float volume = 1.0F;
	        this.m_5496_(sound, volume, 1.0F);
	    }

	    /**
	     * Removes the dagger on the 12000th call.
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
	     * Reads the foil flag synched from the stack's m_41790_() at throw time.
	     */
	    public boolean isFoil() {
	        return this.f_19804_.m_135370_(ID_FOIL);
	    }

	    /**
	     * Returns m_41777_() of the stored stack, which m_5552_ receives on a failed return.
	     */
	    protected ItemStack m_7941_() {
	        return this.daggerItem.m_41777_();
	    }

	    /**
	     * Restores the stack only if the key holds a compound (type 10), then re-derives loyalty
	     * and fire aspect from it.
	     */
	    @Override
	    public void m_7378_(CompoundTag compound) {
	        super.m_7378_(compound);
	        if (compound.m_128425_("Netherite_Dagger_Entity", 10)) {
	            this.daggerItem = ItemStack.m_41712_(compound.m_128469_("Netherite_Dagger_Entity"));
	        }
	        this.dealtDamage = compound.m_128471_("DealtDamage");
	        this.f_19804_.m_135381_(ID_LOYALTY, (byte) EnchantmentHelper.m_44928_(this.daggerItem));
	        this.fireAspectLevel = this.daggerItem.getEnchantmentLevel(Enchantments.f_44981_);
	    }

	    /**
	     * Writes the stack and dealtDamage under the keys m_7378_ reads.
	     */
	    @Override
	    public void m_7380_(CompoundTag compound) {
	        super.m_7380_(compound);
	        compound.m_128365_("Netherite_Dagger_Entity", this.daggerItem.m_41739_(new CompoundTag()));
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
	    
	    /**
	     * Exposes f_36703_, which m_8060_ sets on every block hit.
	     */
	    public boolean inGround() {
	        return this.f_36703_;
	     }
	    
	
}
