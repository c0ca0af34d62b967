// Stand-in for Minecraft's MultiBufferSource (game class not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType renderType);

    static BufferSource immediate() { return new BufferSource(); }

    /** Hands out one recording BufferBuilder per RenderType and keeps them. */
    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override public VertexConsumer m_6299_(RenderType renderType) {
            // Buffers are only kept and never drawn, unlike Minecraft's.
            return buffers.computeIfAbsent(renderType, t -> new BufferBuilder());
        }
    }
}
