/*
 * A thrown rapier projectile built on AbstractArrow that carries its own item stack, syncs a
 * loyalty byte and a foil flag, and removes itself quickly: a block hit calls m_6074_, and a
 * shared life counter calls it on its second increment. On an entity hit it computes damage from a
 * base of 6 plus the stack's enchantment bonus, sets fire from the stored fire aspect level, hurts
 * the target, runs post-damage enchantment effects, and plays a sound. The stack and the
 * DealtDamage flag are saved to and restored from NBT.
 */
package net.ixrovex.BladeCasting.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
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

public class DiamondRapierEntity extends AbstractArrow {

	/**
	 * Default stack for the type-and-world constructor; the three-argument constructor and m_7378_
	 * replace it.
	 */
	private ItemStack rapierItem = new ItemStack(ModItems.DIAMOND_RAPIER.get());
	private final float throwCritMultiplier = 1;
	/**
	 * Registered as 0 in m_8097_, then set from EnchantmentHelper.m_44928_ of the stack in the
	 * constructor and in m_7378_.
	 */
	private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(DiamondRapierEntity.class,
			EntityDataSerializers.f_135027_);
	/**
	 * While true, m_6351_ returns null, so no entity is picked up; it is restored from the
	 * DealtDamage tag.
	 */
	private boolean dealtDamage;
	public int clientSideReturnEntityProjectileTickCount;
	private int life;
	/**
	 * Not saved on its own; m_7378_ recomputes it from the restored stack.
	 */
	private int fireAspectLevel;
	private int frostAspectLevel;

	private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(DiamondRapierEntity.class,
			EntityDataSerializers.f_135035_);

	public DiamondRapierEntity(EntityType<DiamondRapierEntity> entityType, Level world) {
		super(entityType, world);
	}

	public DiamondRapierEntity(Level level, LivingEntity shooter, ItemStack rapier) {
		super((EntityType<? extends AbstractArrow>) EntityInit.DIAMOND_RAPIER_ENTITY.get(), shooter, level);
		rapierItem = rapier.m_41777_();
		this.f_19804_.m_135381_(ID_LOYALTY, (byte) EnchantmentHelper.m_44928_(rapier));
		this.f_19804_.m_135381_(ID_FOIL, rapier.m_41790_());
		fireAspectLevel = rapier.getEnchantmentLevel(Enchantments.f_44981_);

	}
	@Nullable
	private BlockState lastState;


	@Override
	protected void m_8060_(BlockHitResult result) {
		this.m_6074_();
	}

	@Override
	public void m_8119_() {

		// Both this method and m_6901_ add to the same counter, so whichever brings it to 2
		// triggers m_6074_.
		this.life++;
		if (this.life >= 2) {
			this.m_6074_();
		}
		super.m_8119_();
		
		
	
	}

	@Override
	protected @Nullable EntityHitResult m_6351_(Vec3 startVec, Vec3 endVec) {
		return this.dealtDamage ? null : super.m_6351_(startVec, endVec);
	}

	@Override
	protected void m_5790_(EntityHitResult entityray) {
		// With the multiplier at 1, damage starts at 6; against a living target an enchantment
		// bonus of 2.5 from m_44833_ gives 8.5.
		float damage = 6;
		var hitEntity = entityray.m_82443_(); //hitresult get hit entity
        damage *= throwCritMultiplier; //multiply damage by the throw multiplier

		if (hitEntity instanceof LivingEntity hitLivingEntity)
		{
			damage += EnchantmentHelper.m_44833_(rapierItem, hitLivingEntity.m_6336_()); //add damage from enchantments from item
			
			
			// Level 2 sets fire for 10, matching m_20254_(2 * 5).
			if(fireAspectLevel > 0)
			{
				//multiply fire aspect level by 5 for better base durations
				hitLivingEntity.m_20254_(fireAspectLevel * 5);
			}
		}

		var thrower = this.m_19749_();
		// Falls back to the projectile itself so the damage source always has an owner argument.
		if (thrower == null)
			thrower = this;

		DamageSource damageSource =  m_269291_().m_269418_(this, thrower);
		SoundEvent soundEvent = SoundEvents.f_12514_;

		if (hitEntity.m_6469_(damageSource, damage)) //Note m_6469_ is hurt
		{
			// These effects run only if m_6469_ reports that the hit landed; the thrower's
			// enchantment effects also need a living thrower.
			if (hitEntity instanceof LivingEntity livingentity) {
				if (thrower instanceof LivingEntity livingThrower) {
					EnchantmentHelper.m_44823_(livingentity, thrower); //doPostHurtEffects
					EnchantmentHelper.m_44896_(livingThrower, livingentity); //doPostDamageEffects
				}

				this.m_7761_(livingentity); //this.doPostHurtEffects(livingentity);
			}
		}
		// The sound plays whether or not the hit landed.
		float volume = 1.0F;
		this.m_5496_(soundEvent, volume, 1.0F);
	}

	@Override
	protected void m_6901_() { //tickDespawn
	
		this.life++;
		if (this.life >= 2) {
			this.m_6074_();
		}
		
	}

	@Override
	protected ItemStack m_7941_() {
		return null;
	}

	@Override
	public boolean m_20068_() {
		return true;
	}

	/**
	 * Defaults for both synced entries; the three-argument constructor overwrites both, and
	 * m_7378_ overwrites only loyalty.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(ID_LOYALTY, (byte) 0);
		this.f_19804_.m_135372_(ID_FOIL, false);
	}

	public boolean isFoil() {
		return this.f_19804_.m_135370_(ID_FOIL);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// Tag type 10 is a compound, so the stack is read only if the saved entry has that type.
		if (tag.m_128425_("Diamond_Rapier_Entity", 10)) {
			this.rapierItem = ItemStack.m_41712_(tag.m_128469_("Diamond_Rapier_Entity"));
		}

		this.dealtDamage = tag.m_128471_("DealtDamage");
		// Loyalty and fire aspect are derived again from the restored stack, so they follow
		// whatever item was saved.
		this.f_19804_.m_135381_(ID_LOYALTY, (byte) EnchantmentHelper.m_44928_(this.rapierItem));
		this.fireAspectLevel = this.rapierItem.getEnchantmentLevel(Enchantments.f_44981_);
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Written under the same keys that m_7378_ reads back.
		tag.m_128365_("Diamond_Rapier_Entity", this.rapierItem.m_41739_(new CompoundTag()));
		tag.m_128379_("DealtDamage", this.dealtDamage);
	}

	@Override
	public boolean m_6000_(double x, double y, double z) {
		return true;
	}

	public boolean inGround() {
		return this.f_36703_;
	}
}
