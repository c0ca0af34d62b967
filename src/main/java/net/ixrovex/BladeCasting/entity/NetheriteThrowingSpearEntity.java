/*
 * A thrown spear projectile built on AbstractArrow that keeps a copy of its ItemStack and syncs an
 * ID_LOYALTY level and a foil flag. m_5790_ deals a fixed 7 * 1.5 = 10.5 damage plus the stack's
 * enchantment bonus. When m_36796_() is above zero, it records hit entity ids so the spear can
 * pass through several targets, and m_5603_ skips ids already hit. Otherwise the first hit sets
 * dealtDamage, which makes m_6351_ stop reporting entity hits. m_8119_ steers the spear back
 * toward its owner before the superclass step. The stack and dealtDamage are saved in the
 * CompoundTag.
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

public class NetheriteThrowingSpearEntity extends AbstractArrow {

    private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(NetheriteThrowingSpearEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> PIERCE_LEVEL = SynchedEntityData.m_135353_(NetheriteThrowingSpearEntity.class, EntityDataSerializers.f_135027_);

    private boolean dealtDamage;
    public int clientSideReturnEntityProjectileTickCount;
    private int life;

    private int fireAspectLevel;
    private int frostAspectLevel;

    private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(NetheriteThrowingSpearEntity.class, EntityDataSerializers.f_135035_);

    public NetheriteThrowingSpearEntity(EntityType<NetheriteThrowingSpearEntity> entityType, Level level) {
        super(entityType, level);
    }

    public NetheriteThrowingSpearEntity(Level level, LivingEntity livingEntity,
                                        ItemStack itemStack) {
        super(EntityInit.NETHERITE_THROWING_SPEAR_ENTITY.get(), livingEntity, level);
        // The field initializer at the bottom runs before this body, so this copy replaces the
        // default stack.
        this.throwingSpearItem = itemStack.m_41777_();

        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(itemStack));
        this.f_19804_.m_135381_(ID_FOIL, itemStack.m_41790_());
        this.fireAspectLevel = itemStack.getEnchantmentLevel(Enchantments.f_44981_);

    }

    /**
     * Unlike the hatchet, this marks dealtDamage as soon as f_36703_ is true. The steering that
     * follows matches the hatchet's: ID_LOYALTY > 0 with dealtDamage or m_36797_() triggers a
     * drop-and-remove, or a pull toward the owner scaled by 0.05*loyalty.
     */
    @Override
    public void m_8119_() {
        if (this.f_36703_) {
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
     * Requires a non-null owner with m_6084_() true. A ServerPlayer owner must also have m_5833_()
     * false.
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
     * Damage starts at 10.5 with no random roll.
     */
    protected void m_5790_(EntityHitResult result) {
        Entity entity = result.m_82443_();

        float baseDamage = 7.0F;
        float damage = (baseDamage * this.throwCritMultiplier);
        // The ignore set is created at capacity 5 on the first hit. The size check comes before
        // the add, so with m_36796_() of 2 the first two targets are recorded and the third sets
        // dealtDamage and reverses velocity.
        if (this.m_36796_() > 0) {
            if (this.piercingIgnoreEntityIds == null) {
                this.piercingIgnoreEntityIds = new IntOpenHashSet(5);
            }

            if (this.piercedAndKilledEntities == null) {
                this.piercedAndKilledEntities = Lists.newArrayListWithCapacity(5);
            }

            if (this.piercingIgnoreEntityIds.size() >= this.m_36796_()) {
                this.dealtDamage = true;
                this.m_20256_(this.m_20184_().m_82542_(-0.01, -0.1, -0.01));
            }

            // Adding the id here makes m_5603_ reject this entity on later ticks.
            this.piercingIgnoreEntityIds.add(entity.m_19879_());
        } else {
            // Without Piercing the spear stops dealing damage after the first entity hit
            this.dealtDamage = true;
        }

        if (entity instanceof LivingEntity livingTarget) {
            damage += EnchantmentHelper.m_44833_(this.throwingSpearItem, livingTarget.m_6336_());
            if (this.fireAspectLevel > 0) {
                // Unlike the hatchet, the field is not overwritten, so level 2 passes 10 on every
                // hit.
                livingTarget.m_20254_(this.fireAspectLevel * 5);
            }
        }

        Entity owner = this.m_19749_();
        DamageSource damagesource = this.m_269291_().m_269418_(this, owner == null ? this : owner);
        SoundEvent soundevent = SoundEvents.f_12514_;
        if (entity.m_6469_(damagesource, damage)) {
            if (entity.m_6095_() == EntityType.f_20566_) {
                return;
            }
            if (entity instanceof LivingEntity livingTarget) {
                if (owner instanceof LivingEntity livingOwner) {
                    EnchantmentHelper.m_44823_(livingTarget, owner);
                    EnchantmentHelper.m_44896_(livingOwner, livingTarget);
                }

                // The list exists only when m_36796_() > 0, so killed targets are recorded only in
                // that case.
                if (!entity.m_6084_() && this.piercedAndKilledEntities != null) {
                    this.piercedAndKilledEntities.add(livingTarget);
                }
                this.m_7761_(livingTarget);
            }
        }

        float volume = 1.0F;
        // A piercing spear keeps its velocity through targets, and only the non-piercing one is
        // reversed and damped here.
        if (this.m_36796_() == 0) {
            this.m_20256_(this.m_20184_().m_82542_(-0.01, -0.1, -0.01));
        }
        this.m_5496_(soundevent, volume, 1.0F);
    }

    /**
     * Empties both collections and tolerates either one still being null.
     */
    private void resetPiercedEntities() {
        if (this.piercedAndKilledEntities != null) {
            this.piercedAndKilledEntities.clear();
        }

        if (this.piercingIgnoreEntityIds != null) {
            this.piercingIgnoreEntityIds.clear();
        }

    }

    /**
     * An entity whose id is in piercingIgnoreEntityIds cannot be hit again, so a piercing spear
     * damages each entity at most once.
     */
    @Override
    protected boolean m_5603_(Entity entity) {
        return super.m_5603_(entity) && (this.piercingIgnoreEntityIds == null || !this.piercingIgnoreEntityIds.contains(entity.m_19879_()));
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

    protected ItemStack m_7941_() {
        return this.throwingSpearItem.m_41777_();
    }

    /**
     * Restores the stack only when the key holds a compound tag (type 10), then rederives
     * ID_LOYALTY and fireAspectLevel from it.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128425_("Netherite_Throwing_Spear_Entity", 10)) {
            this.throwingSpearItem = ItemStack.m_41712_(tag.m_128469_("Netherite_Throwing_Spear_Entity"));
        }

        this.dealtDamage = tag.m_128471_("DealtDamage");
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(this.throwingSpearItem));
        this.fireAspectLevel = this.throwingSpearItem.getEnchantmentLevel(Enchantments.f_44981_);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Netherite_Throwing_Spear_Entity", this.throwingSpearItem.m_41739_(new CompoundTag()));
        tag.m_128379_("DealtDamage", this.dealtDamage);
    }

    public boolean m_6000_(double x, double y, double z) {
        return true;
    }

    public boolean m_36792_() {
        return true;
    }



    /**
     * Default stack for the type-only constructor. m_7941_ returns copies of it.
     */
    private ItemStack throwingSpearItem = new ItemStack(ModItems.NETHERITE_THROWING_SPEAR.get());
    /**
     * Used in m_5790_, giving 7 * 1.5 = 10.5 base damage.
     */
    private final float throwCritMultiplier = 1.5f;

    /**
     * Null until the first hit with m_36796_() > 0.
     */
    @Nullable
    private List<Entity> piercedAndKilledEntities;
    /**
     * Ids of entities already hit. This set is null until the first hit with m_36796_() > 0.
     */
    @Nullable
    private IntOpenHashSet piercingIgnoreEntityIds;
}
