// Stand-in for Mojang's BufferBuilder (game class not available here): records each finished vertex.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public final List<Vector3f> vertices = new ArrayList<>();
    public final List<Integer> lights = new ArrayList<>();
    public final List<Integer> overlays = new ArrayList<>();
    private Vector3f pending;
    private int light, overlay;

    @Override public VertexConsumer vertex(double x, double y, double z) {
        if (pending != null) throw new IllegalStateException("Not filled all elements of the vertex");
        pending = new Vector3f((float) x, (float) y, (float) z);
        return this;
    }
    /**
     * Colour, uv and normal are dropped in this stub, which keeps only position, light and
     * overlay; the game's BufferBuilder writes all of them into its vertex buffer.
     */
    @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    @Override public VertexConsumer m_7421_(float u, float v) { return this; }
    @Override public VertexConsumer m_86008_(int overlay) { this.overlay = overlay; return this; }
    @Override public VertexConsumer m_85969_(int light) { this.light = light; return this; }
    @Override public VertexConsumer normal(float x, float y, float z) { return this; }
    @Override public void m_5752_() {
        if (pending == null) throw new IllegalStateException("endVertex without a vertex");
        vertices.add(pending);
        lights.add(light);
        overlays.add(overlay);
        pending = null;
    }
}
