// Stand-in for Minecraft's Projectile (the game is not available here).
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(@Nullable Entity owner) { this.owner = owner; }
    /** getOwner */
    @Nullable public Entity m_19749_() { return owner; }

    /** shootFromRotation: along the shooter's angles (degrees), at the velocity; no inaccuracy, no shooter motion */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float r = (float) Math.PI / 180.0F;
        float x = -(float) Math.sin(yRot * r) * (float) Math.cos(xRot * r);
        float y = -(float) Math.sin((xRot + roll) * r);
        float z = (float) Math.cos(yRot * r) * (float) Math.cos(xRot * r);
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
        setYRot(yRot);
        setXRot(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    /** canHitEntity: not a spectator, alive, pickable, not the owner */
    protected boolean m_5603_(Entity target) {
        return !target.m_5833_() && target.m_6084_() && target.isPickable() && target != owner;
    }

    /** onHitEntity */
    protected void m_5790_(EntityHitResult result) { }
    /** onHitBlock */
    protected void m_8060_(BlockHitResult result) { }
}
