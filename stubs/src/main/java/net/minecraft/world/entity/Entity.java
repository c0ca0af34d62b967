// Stand-in for Minecraft's Entity (the game is not available here).
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final EntityType<?> type;
    private final Level level;
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** yOld */
    public double f_19791_;
    /** tickCount */
    public int f_19797_;
    /** yRotO / xRotO: last tick's rotations */
    public float f_19859_, f_19860_;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private int remainingFireTicks;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    /** defineSynchedData */
    protected void m_8097_() { }
    /** readAdditionalSaveData */
    protected void m_7378_(CompoundTag tag) { }
    /** addAdditionalSaveData */
    protected void m_7380_(CompoundTag tag) { }

    /** tick: counts the tick and keeps this tick's rotations as the last ones */
    public void m_8119_() {
        // Only the rotations and the counter are kept; the game's tick also burns down fire and
        // checks water, lava and portals.
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
    }

    /** getX / getY / getZ */
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    /** position */
    public Vec3 m_20182_() { return position; }
    /** setPos */
    public void m_20343_(double x, double y, double z) { position = new Vec3(x, y, z); }

    public float getEyeHeight() { return type.getHeight() * 0.85F; }
    public double getEyeY() { return position.f_82480_ + getEyeHeight(); }
    /** getEyePosition */
    public Vec3 m_146892_() { return new Vec3(m_20185_(), getEyeY(), m_20189_()); }

    /** getDeltaMovement / setDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    /** getYRot / getXRot */
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    /** level */
    public Level m_9236_() { return level; }
    /** getType */
    public EntityType<?> m_6095_() { return type; }
    /** getId */
    public int m_19879_() { return id; }

    /** discard */
    public void m_146870_() { removed = true; }
    /** kill */
    public void m_6074_() { m_146870_(); }
    public boolean isRemoved() { return removed; }
    /** isAlive */
    public boolean m_6084_() { return !removed; }
    /** isSpectator */
    public boolean m_5833_() { return false; }
    /** isNoGravity */
    public boolean m_20068_() { return false; }
    /** Whether projectiles and attacks can pick this entity. */
    public boolean isPickable() { return false; }

    /** getBoundingBox: the type's size standing at the position */
    public AABB m_20191_() {
        double w = type.getWidth() / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.getHeight(), m_20189_() + w);
    }

    /** shouldRender: within 64 box sizes of the camera */
    public boolean m_6000_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        double d = m_20191_().getSize();
        if (Double.isNaN(d)) d = 1.0;
        // The game also multiplies by the entity view scale, which is 1.0 by default.
        d *= 64.0;
        return dx * dx + dy * dy + dz * dz < d * d;
    }

    /** setSecondsOnFire */
    public void m_20254_(int seconds) {
        // Fire protection does not shorten the time here, while the game applies it to living
        // entities.
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) remainingFireTicks = ticks;
    }
    public int getRemainingFireTicks() { return remainingFireTicks; }

    /** hurt: plain entities take no damage */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** getSoundSource */
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    /** playSound */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Plays even for a silent entity; the game skips the sound when isSilent is true.
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    /** spawnAtLocation: drops the stack as an ItemEntity */
    @Nullable public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.f_46443_) return null;
        // No default pickup delay is set on the drop, unlike the game.
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    /** damageSources */
    public DamageSources m_269291_() { return new DamageSources(); }

    @Override public String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", x=" + m_20185_() + ", y=" + m_20186_() + ", z=" + m_20189_() + "]";
    }
}
