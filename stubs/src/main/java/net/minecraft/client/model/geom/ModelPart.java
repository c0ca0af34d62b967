// Stand-in for Minecraft's ModelPart (game class not available here).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    /**
     * This stub holds only an offset, with no xRot, yRot, zRot or visible flag as in the game's
     * ModelPart, so render neither rotates nor skips a part.
     */
    public float x, y, z;
    public final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }


    /** render: offset (/16), then each cube's 8 corners through the pose, then the children. */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        poseStack.m_85836_();
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        PoseStack.Pose pose = poseStack.last();
        for (Cube cube : cubes) cube.compile(pose, consumer, light, overlay, r, g, b, a);
        for (ModelPart child : children.values()) child.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }

    public static final class Cube {
        public final float minX, minY, minZ, maxX, maxY, maxZ, u, v;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ, float u, float v) {
            this.minX = minX; this.minY = minY; this.minZ = minZ;
            this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ;
            this.u = u; this.v = v;
        }

        void compile(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
            float n = 0.57735026F;
            // This stub emits eight shared corners, each with one uv and a diagonal normal, where
            // the game emits six four-vertex faces with per-face normals and uvs.
            for (int i = 0; i < 8; i++) {
                boolean hx = (i & 1) != 0, hy = (i & 2) != 0, hz = (i & 4) != 0;
                consumer.m_252986_(pose.pose(), (hx ? maxX : minX) / 16.0F, (hy ? maxY : minY) / 16.0F, (hz ? maxZ : minZ) / 16.0F)
                        .m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255))
                        .m_7421_(u, v).m_86008_(overlay).m_85969_(light)
                        .m_252939_(pose.normal(), hx ? n : -n, hy ? n : -n, hz ? n : -n).m_5752_();
            }
        }
    }
}
