/*
 * A thrown, optionally returning diamond hatchet built on AbstractArrow that carries a copy of its
 * stack. Its flight, block sticking, loyalty return, lifetime and save/load follow the same steps
 * as the dagger's. An entity hit rolls a random base damage and picks a sound from that roll. It
 * also treats targets for which m_21254_ is true as blocking: they get a different sound, no
 * enchantment bonus, fire or post-hit enchantment hooks, and a player among them takes zero
 * damage.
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

public class DiamondHatchetEntity extends AbstractArrow {

    private ItemStack hatchetItem = new ItemStack(ModItems.DIAMOND_HATCHET.get());

    private final float throwCritMultiplier = 2.5F;
    private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(DiamondHatchetEntity.class, EntityDataSerializers.f_135027_); //Loyalty
    private boolean dealtDamage;
    public int clientSideReturnEntityProjectileTickCount;
    private int life;
    private int fireAspectLevel;
    private int frostAspectLevel;
    private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(DiamondHatchetEntity.class, EntityDataSerializers.f_135035_);
    @Nullable
    private BlockState lastState;
    /**
     * Recomputed from scratch on each entity hit. It holds the roll plus any enchantment bonus
     * until m_6469_ uses it.
     */
    private float hatchetDamage;

    public DiamondHatchetEntity(EntityType<DiamondHatchetEntity> entityType, Level level) {
        super(entityType, level);
    }

    public DiamondHatchetEntity(Level level, LivingEntity livingEntity, ItemStack itemStack) {
        super(EntityInit.DIAMOND_HATCHET_ENTITY.get(), livingEntity, level);
        this.hatchetItem = itemStack.m_41777_();
        this.f_19804_.m_135381_(ID_LOYALTY, (byte) EnchantmentHelper.m_44928_(itemStack));
        this.f_19804_.m_135381_(ID_FOIL, itemStack.m_41790_());
        // Fire level comes from the thrown stack and is recomputed from the saved stack on load.
        this.fireAspectLevel = itemStack.getEnchantmentLevel(Enchantments.f_44981_);
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        this.lastState = this.m_9236_().m_8055_(hitResult.m_82425_());
        super.m_8060_(hitResult);
        // The offset to the hit point is set as the velocity, and a 0.05 push-back along it is
        // then subtracted from the position.
        Vec3 hitOffset = hitResult.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        this.m_20256_(hitOffset);
        // 0.05F is widened to double; the scaled offset is
        // subtracted from the position.
        Vec3 pushBack = hitOffset.m_82541_().m_82490_(0.05F);
        this.m_20343_(this.m_20185_() - pushBack.f_82479_, this.m_20186_() - pushBack.f_82480_, this.m_20189_() - pushBack.f_82481_);
        this.f_36703_ = true;
        this.m_36762_(false);
    }

    @Override
    public void m_8119_() {
        // Once f_36704_ exceeds 4, dealtDamage is forced true, which disables entity hits and
        // allows a loyal hatchet to return.
        if(this.f_36704_ > 4) {
            this.dealtDamage = true;
        }
        Entity entity = this.m_19749_();
        int loyalty = this.f_19804_.m_135370_(ID_LOYALTY);
        if(loyalty > 0 && (dealtDamage || this.m_36797_()) && entity != null) {
            // With no acceptable owner the hatchet stops returning. On the server with pickup
            // ALLOWED it drops a copy of its stack, then calls m_146870_.
            if(!this.isAcceptibleReturnOwner()) {
                if(!this.m_9236_().f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
                    this.m_5552_(this.m_7941_(), 0.1F);
                }
                this.m_146870_();
            } else {
                this.m_36790_(true);
                Vec3 toOwner = entity.m_146892_().m_82546_(this.m_20182_());
                // The y nudge is toOwner.y × 0.015 × loyalty, so loyalty 2 and an owner 5 above
                // give 0.15.
                this.m_20343_(this.m_20185_(), this.m_20186_() + toOwner.f_82480_ * 0.015D * loyalty, this.m_20189_());
                if(this.m_9236_().f_46443_) {
                    this.f_19791_ = this.m_20186_();
                }
                double returnSpeed = 0.05D * loyalty;
                // Velocity becomes 0.95 × old plus a unit pull toward the owner of 0.05 × loyalty
                // per call.
                this.m_20256_(this.m_20184_().m_82490_(0.95D).m_82549_(toOwner.m_82541_().m_82490_(returnSpeed)));
                if(this.clientSideReturnEntityProjectileTickCount == 0) {
                    this.m_5496_(SoundEvents.f_12516_, 10.0F, 1.0F);
                }
                ++this.clientSideReturnEntityProjectileTickCount;
            }
        }
        super.m_8119_();
    }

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
        // Returns null once damage is dealt, so the hatchet ignores entities on its way back.
        return this.dealtDamage?null:super.m_6351_(startVec, endVec);
    }

    //Has interactions with the entity it hits
    @Override
    protected void m_5790_(EntityHitResult result) {

        //Rolls 8 or 16 base damage, each with an even chance.
        Random random = new Random();
        // A value of 1 selects sound f_12318_ below and 2 selects f_12313_.
        int hatchetCritChance = random.nextInt(2) + 1;
        hatchetDamage = 8.0F * hatchetCritChance;

        Entity target = result.m_82443_();
        //reduces the hatchet damage to 0, so it cannot damage a player while they're blocking.
        if(target instanceof Player player)
        {
            if(player.m_21254_())
            {
                hatchetDamage = 0f;
            }
        }

        if(target instanceof LivingEntity livingTarget)
        {
            // A blocking non-player LivingEntity keeps the base roll but gets no enchantment
            // bonus, fire or roll sound.
            if(!livingTarget.m_21254_()) {
                if(hatchetCritChance == 1) {
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12318_, this.m_5720_(), 1.0F, 1.0F);
                } else {
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12313_, this.m_5720_(), 1.0F, 1.0F);
                }
                // For example, a roll of 2 with a bonus of 2.5 gives 16 + 2.5 = 18.5.
                hatchetDamage += EnchantmentHelper.m_44833_(this.hatchetItem, livingTarget.m_6336_());
                if (this.fireAspectLevel > 0) {
                    // The field is multiplied in place, so a level of 1 passes 5 to m_20254_.
                    fireAspectLevel *= 5;
                    livingTarget.m_20254_(this.fireAspectLevel);
                }
            }
            if(livingTarget.m_21254_())
            {
                // Any blocking living target gets sound f_12346_ instead of the roll sound.
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12346_, this.m_5720_(), 1.0F, 1.0F);
            }
            if(livingTarget instanceof Player targetPlayer)
            {
                if(targetPlayer.m_21254_())
                {
                    // Called only for a blocking player, in addition to the damage being zeroed.
                    targetPlayer.m_36384_(true);
                }
            }
        }

        Entity owner = this.m_19749_();
        // Damage is credited to the owner, or to the hatchet when there is no owner.
        DamageSource damageSource = this.m_269291_().m_269418_(this,owner == null ? this : owner);
        // Set before m_6469_, so even a zero-damage hit on a blocking player counts as spent and
        // triggers the return.
        this.dealtDamage = true;
        SoundEvent hitSound = SoundEvents.f_12514_; //sound

        // m_6469_ is still called with 0 for a blocking player.
        if(target.m_6469_(damageSource, hatchetDamage)) {
            if (target.m_6095_() == EntityType.f_20566_) {
                return;
            } else if(target instanceof LivingEntity livingTarget && !livingTarget.m_21254_()) {
                if(owner instanceof LivingEntity livingOwner) {
                    EnchantmentHelper.m_44823_(livingTarget, owner);
                    EnchantmentHelper.m_44896_(livingOwner, livingTarget);
                }
                m_7761_(livingTarget);
            }
        }
        // The velocity is reversed and damped by (-0.01, -0.1, -0.01), so the hatchet falls back
        // from the target.
        this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));

        float volume = 1.0F;
        this.m_5496_(hitSound, volume, 1.0F);

    }

    @Override
    protected void m_6901_() {
        ++this.life;
        // m_146870_ is called once life reaches 12000 calls of this method.
        if(this.life >= 12000) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Synced defaults of 0 and false; the throwing constructor replaces them with the stack's
        // values.
        this.f_19804_.m_135372_(ID_LOYALTY, (byte)0);
        this.f_19804_.m_135372_(ID_FOIL, false);
    }

    public boolean isFoil() {
        return this.f_19804_.m_135370_(ID_FOIL);
    }

    @Override
    protected ItemStack m_7941_() {
        return this.hatchetItem.m_41777_();
    }


    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The saved stack is used only if the key holds tag type 10, matching the CompoundTag that
        // m_7380_ writes. Otherwise the default hatchet stack stays.
        if(tag.m_128425_("Diamond_Hatchet_Entity", 10)) {
            this.hatchetItem = ItemStack.m_41712_(tag.m_128469_("Diamond_Hatchet_Entity"));
        }

        this.dealtDamage = tag.m_128471_("DealtDamage");
        // This read comes after the DealtDamage read, so for tags that contain isCritHatchet its
        // value decides the restored flag.
        this.dealtDamage = tag.m_128471_("isCritHatchet");
        // Loyalty is rebuilt from the restored stack rather than read from the tag.
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(this.hatchetItem));
        this.fireAspectLevel = this.hatchetItem.getEnchantmentLevel(Enchantments.f_44981_);
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Diamond_Hatchet_Entity", this.hatchetItem.m_41739_(new CompoundTag()));
        tag.m_128379_("DealtDamage", this.dealtDamage);
        // isCritHatchet is written with the same dealtDamage value as DealtDamage.
        tag.m_128379_("isCritHatchet", this.dealtDamage);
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
     * Reports f_36703_, which a block hit sets to true.
     */
    public boolean inGround() {
        return this.f_36703_;
    }


}
