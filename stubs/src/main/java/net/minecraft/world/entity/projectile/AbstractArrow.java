// Stand-in for Minecraft's AbstractArrow (the game is not available here).
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    /** inGround */
    public boolean f_36703_;
    /** inGroundTime */
    public int f_36704_;
    /** pickup */
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private boolean crit;
    private byte pierceLevel;
    private boolean noPhysics;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    /** Thrown by the shooter: at its eye height less 0.1, owned by it, pickup ALLOWED for a player. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_20343_(shooter.m_20185_(), shooter.getEyeY() - (double) 0.1F, shooter.m_20189_());
        setOwner(shooter);
        if (shooter instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    /** tick: the plain flight */
    @Override public void m_8119_() {
        super.m_8119_();
        // With no physics the arrow moves but keeps its speed, while Minecraft still applies drag
        // in that case and skips only gravity.
        if (noPhysics) { move(); return; }
        if (f_36703_) {
            f_36704_++;
            if (!m_9236_().f_46443_) m_6901_();
            return;
        }
        f_36704_ = 0;
        Vec3 start = m_20182_(), end = start.m_82549_(m_20184_());
        BlockHitResult blockHit = m_9236_().clip(start, end);
        // Here any block hit on the segment wins and no entity is checked, while Minecraft looks
        // for an entity up to the block's hit point and prefers it.
        if (blockHit != null) m_8060_(blockHit);
        else {
            EntityHitResult entityHit = m_6351_(start, end);
            if (entityHit != null) m_5790_(entityHit);
        }
        move();
        Vec3 v = m_20184_().m_82490_(0.99F);
        m_20256_(m_20068_() ? v : new Vec3(v.f_82479_, v.f_82480_ - 0.05F, v.f_82481_));
    }

    private void move() {
        Vec3 p = m_20182_().m_82549_(m_20184_());
        m_20343_(p.f_82479_, p.f_82480_, p.f_82481_);
    }

    /** findHitEntity: the nearest entity of the level whose box the segment crosses and that m_5603_ accepts */
    @Nullable protected EntityHitResult m_6351_(Vec3 start, Vec3 end) {
        EntityHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : m_9236_().getEntities()) {
            if (e == this || !m_5603_(e)) continue;
            Vec3 hit = e.m_20191_().clip(start, end).orElse(null);
            if (hit != null && hit.distanceToSqr(start) < bestDist) {
                bestDist = hit.distanceToSqr(start);
                best = new EntityHitResult(e, hit);
            }
        }
        return best;
    }

    /** onHitBlock: lands (motion to the hit point, 0.05 back, in ground, no crit, pierce 0) */
    @Override protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        Vec3 toHit = result.m_82450_().m_82492_(m_20185_(), m_20186_(), m_20189_());
        m_20256_(toHit);
        Vec3 back = toHit.m_82541_().m_82490_(0.05F);
        m_20343_(m_20185_() - back.f_82479_, m_20186_() - back.f_82480_, m_20189_() - back.f_82481_);
        f_36703_ = true;
        m_36762_(false);
        m_36767_((byte) 0);
    }

    /** tickDespawn */
    protected void m_6901_() {
        if (++life >= 1200) m_146870_();
    }

    /** getPickupItem */
    protected abstract ItemStack m_7941_();

    /** doPostHurtEffects */
    protected void m_7761_(LivingEntity target) { }

    /** setCritArrow / isCritArrow */
    public void m_36762_(boolean crit) { this.crit = crit; }
    public boolean m_36792_() { return crit; }
    /** setPierceLevel / getPierceLevel */
    public void m_36767_(byte level) { this.pierceLevel = level; }
    public byte m_36796_() { return pierceLevel; }
    /** setNoPhysics / isNoPhysics */
    public void m_36790_(boolean noPhysics) { this.noPhysics = noPhysics; }
    public boolean m_36797_() { return noPhysics; }

    /**
     * Minecraft also saves the despawn counter as "life", which this stub drops, so a reloaded
     * grounded arrow restarts its 1200-tick countdown.
     */
    @Override public void m_7380_(CompoundTag tag) {
        tag.m_128379_("inGround", f_36703_);
        tag.putByte("pickup", (byte) f_36705_.ordinal());
        tag.m_128379_("crit", crit);
        tag.putByte("PierceLevel", pierceLevel);
    }

    @Override public void m_7378_(CompoundTag tag) {
        f_36703_ = tag.m_128471_("inGround");
        f_36705_ = Pickup.values()[Math.max(0, Math.min(tag.getByte("pickup"), 2))];
        crit = tag.m_128471_("crit");
        pierceLevel = tag.getByte("PierceLevel");
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
