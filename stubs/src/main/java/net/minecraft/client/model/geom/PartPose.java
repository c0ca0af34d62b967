// Stand-in for Minecraft's PartPose (game class not available here): an offset.
package net.minecraft.client.model.geom;

public final class PartPose {
    public static final PartPose ZERO = new PartPose(0, 0, 0);
    public final float x, y, z;

    private PartPose(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    /** offset */
    public static PartPose m_171419_(float x, float y, float z) { return new PartPose(x, y, z); }
}
