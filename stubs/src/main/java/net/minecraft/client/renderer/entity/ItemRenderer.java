// Stand-in for Minecraft's ItemRenderer (game class not available here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    /** getFoilBufferDirect: with foil, every vertex goes to the glint buffer and to the render type's buffer. */
    public static VertexConsumer m_115222_(MultiBufferSource source, RenderType renderType, boolean isItem, boolean foil) {
        // isItem is ignored in this stub, so the glint buffer is always entityGlintDirect; the
        // game picks glintDirect when isItem is true.
        return foil ? new Both(source.m_6299_(RenderType.entityGlintDirect()), source.m_6299_(renderType)) : source.m_6299_(renderType);
    }

    private record Both(VertexConsumer a, VertexConsumer b) implements VertexConsumer {
        @Override public VertexConsumer vertex(double x, double y, double z) { a.vertex(x, y, z); b.vertex(x, y, z); return this; }
        @Override public VertexConsumer m_6122_(int r, int g, int bl, int al) { a.m_6122_(r, g, bl, al); b.m_6122_(r, g, bl, al); return this; }
        @Override public VertexConsumer m_7421_(float u, float v) { a.m_7421_(u, v); b.m_7421_(u, v); return this; }
        @Override public VertexConsumer m_86008_(int overlay) { a.m_86008_(overlay); b.m_86008_(overlay); return this; }
        @Override public VertexConsumer m_85969_(int light) { a.m_85969_(light); b.m_85969_(light); return this; }
        @Override public VertexConsumer normal(float x, float y, float z) { a.normal(x, y, z); b.normal(x, y, z); return this; }
        @Override public void m_5752_() { a.m_5752_(); b.m_5752_(); }
    }
}
