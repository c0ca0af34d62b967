/*
 * Thrown netherite spear built on AbstractArrow. The throwing constructor copies the held stack
 * and reads its loyalty, glint and fire-aspect levels from it. m_5790_ deals damage on the first
 * entity hit, and m_8119_ steers a loyal spear back to its owner once dealtDamage or m_36797_() is
 * true. spearItem is the shared source for the hit bonus, the item handed back by m_7941_, and the
 * levels m_7378_ recomputes. Loyalty and glint live in synced data, so the renderer can read
 * isFoil.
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
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.ixrovex.BladeCasting.init.EntityInit;
import net.ixrovex.BladeCasting.item.ModItems;

public class NetheriteSpearEntity extends AbstractArrow {
	/**
	 * Synced loyalty level, stored as a byte. The constructor and m_7378_ cast the enchantment
	 * level down to fit it, and m_8097_ registers it with 0.
	 */
	private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(NetheriteSpearEntity.class, EntityDataSerializers.f_135027_);
	/**
	 * Set on the first entity hit or once f_36704_ passes 4. Once true, m_6351_ finds no more
	 * entity hits and a loyal spear starts returning.
	 */
	private boolean dealtDamage;
	/**
	 * Counts return steps. The return sound plays only while it is 0, so it is heard once per
	 * return.
	 */
	public int clientSideReturnEntityProjectileTickCount;
	/**
	 * Counted up by m_6901_. m_7380_ doesn't write it, so it restarts at 0 after a reload.
	 */
	private int life;
	private int fireAspectLevel;
	private int frostAspectLevel;
	private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(NetheriteSpearEntity.class, EntityDataSerializers.f_135035_);
	private ItemStack spearItem = new ItemStack(ModItems.NETHERITE_SPEAR.get());
	/**
	 * Scales the base damage of 8, giving 12 before any enchantment bonus.
	 */
	private final float throwCritMultiplier = 1.5f;

	public NetheriteSpearEntity(EntityType<NetheriteSpearEntity> entityType, Level level) {
		super(entityType, level);
	}

	public NetheriteSpearEntity(Level level, LivingEntity livingEntity, ItemStack itemStack) {
		super(EntityInit.NETHERITE_SPEAR_ENTITY.get(), livingEntity, level);
		// The spear keeps its own copy, so later changes to the thrower's stack don't reach it.
		this.spearItem = itemStack.m_41777_();
		this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(itemStack));
		this.f_19804_.m_135381_(ID_FOIL, itemStack.m_41790_());
		this.fireAspectLevel = itemStack.getEnchantmentLevel(Enchantments.f_44981_);
	}

	public void m_8119_() {
		if(this.f_36704_ > 4) {
			this.dealtDamage = true;
		}

		Entity entity = this.m_19749_();
		int loyalty = this.f_19804_.m_135370_(ID_LOYALTY);
		// Loyalty: fly back towards the owner, or drop/discard if the owner can't take it back
		if(loyalty > 0 && (this.dealtDamage || this.m_36797_()) && entity != null) {
			// The owner is null, not live, or a ServerPlayer with m_5833_ true. A copy is dropped
			// only where f_46443_ is false and pickup is ALLOWED, and the spear is removed either
			// way.
			if(!this.isAcceptibleReturnOwner()) {
				if(!this.m_9236_().f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
					this.m_5552_(this.m_7941_(), 0.1F);
				}

				this.m_146870_();
			} else {
				this.m_36790_(true);
				Vec3 toOwner = entity.m_146892_().m_82546_(this.m_20182_());
				// Lifts the spear by a share of the height gap. With loyalty 3 and the owner 10
				// above, it rises 10 × 0.015 × 3 = 0.45.
				this.m_20343_(this.m_20185_(), this.m_20186_() + toOwner.f_82480_ * 0.015D * loyalty, this.m_20189_());
				if (this.m_9236_().f_46443_) {
					this.f_19791_ = this.m_20186_();
				}

				double returnSpeed = 0.05D * loyalty;
				// Keeps 95% of the current velocity and adds 0.05 × loyalty toward the owner.
				// Loyalty 3 pulls at 0.15 per step.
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
	 * Any live owner that isn't a ServerPlayer is accepted. A ServerPlayer qualifies only when
	 * m_5833_ is false.
	 */
	private boolean isAcceptibleReturnOwner() {
		Entity entity = this.m_19749_();
		if(entity != null && entity.m_6084_()) {
			return !(entity instanceof ServerPlayer) || !entity.m_5833_();
		} else {
			return false;
		}
	}

	/**
	 * Once dealtDamage is set, no entity hit is reported, so the spear passes through entities
	 * after its first hit and while returning.
	 */
	@Nullable
	protected EntityHitResult m_6351_(Vec3 start, Vec3 end) {
		return this.dealtDamage?null:super.m_6351_(start, end);
	}

	protected void m_5790_(EntityHitResult hitResult) {
		Entity entity = hitResult.m_82443_();
		float damage = 8.0F * throwCritMultiplier;
		if(entity instanceof LivingEntity livingentity) {
			damage += EnchantmentHelper.m_44833_(this.spearItem, livingentity.m_6336_());
			if(this.fireAspectLevel > 0) {
				// The compound assignment stores fireAspectLevel × 5 back into the field and
				// passes it as the burn time; level 2 gives 10.
				livingentity.m_20254_(this.fireAspectLevel *= 5);
			}
		}

		Entity owner = this.m_19749_();
		DamageSource damagesource = this.m_269291_().m_269418_(this, owner == null?this:owner);
		// Set before the hurt call, so even a rejected hit ends further entity hits.
		this.dealtDamage = true;
		SoundEvent soundevent = SoundEvents.f_12514_;
		if(entity.m_6469_(damagesource, damage)) {
			// A target of type f_20566_ returns here and skips the bounce and the sound.
			if(entity.m_6095_() == EntityType.f_20566_) {
				return;
			}

			if(entity instanceof LivingEntity livingentity) {
				if(owner instanceof LivingEntity livingOwner) {
					EnchantmentHelper.m_44823_(livingentity, owner);
					EnchantmentHelper.m_44896_(livingOwner, livingentity);
				}

				this.m_7761_(livingentity);
			}
		}

		// Reverses and damps the velocity so the spear drops back off the target: (2, -1, 0)
		// becomes (-0.02, 0.1, 0).
		this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
		float volume = 1.0F;
		this.m_5496_(soundevent, volume, 1.0F);
	}

	// Despawns after 12000 ticks once stuck
	protected void m_6901_() {
		this.life++;
		if(this.life >= 12000) {
			this.m_146870_();
		}
	}

	protected void m_8097_() {
		super.m_8097_();
		// Registers the defaults that the later m_135381_ writes in the constructor and m_7378_
		// update.
		this.f_19804_.m_135372_(ID_LOYALTY, (byte)0);
		this.f_19804_.m_135372_(ID_FOIL, false);
	}

	public boolean isFoil() {
		return this.f_19804_.m_135370_(ID_FOIL);
	}

	protected ItemStack m_7941_() {
		// Returns a fresh copy each call, so the dropped or picked-up item never shares state with
		// spearItem.
		return this.spearItem.m_41777_();
	}

	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// The stored stack is read only when the key holds tag type 10. Otherwise the default
		// netherite spear stack stays.
		if(tag.m_128425_("Netherite_Spear_Entity", 10)) {
			this.spearItem = ItemStack.m_41712_(tag.m_128469_("Netherite_Spear_Entity"));
		}

		this.dealtDamage = tag.m_128471_("DealtDamage");
		// Loyalty and fire level are re-derived from the restored stack rather than read from the
		// tag.
		this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(this.spearItem));
		this.fireAspectLevel = this.spearItem.getEnchantmentLevel(Enchantments.f_44981_);
	}

	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Writes under the same keys m_7378_ reads back.
		tag.m_128365_("Netherite_Spear_Entity", this.spearItem.m_41739_(new CompoundTag()));
		tag.m_128379_("DealtDamage", this.dealtDamage);
	}

	/**
	 * Returns true for every position, whatever the coordinates.
	 */
	public boolean m_6000_(double x, double y, double z) {
		return true;
	}

	public boolean m_36792_() {
		return true;
	}
}
