// Stand-in of Minecraft's MultiBufferSource; Tampons keeps one buffer of drawn vertices per RenderType.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** The stand-in's buffers: what a frame drew, by render type. */
    class Tampons implements MultiBufferSource {
        public final Map<RenderType, VertexConsumer> parType = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return parType.computeIfAbsent(type, t -> new VertexConsumer());
        }
    }
}
