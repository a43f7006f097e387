// Stand-in of Minecraft's MissingTextureAtlasSprite: only the id of the missing sprite.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public final class MissingTextureAtlasSprite {
    private static final ResourceLocation ID = new ResourceLocation("minecraft", "missingno");

    private MissingTextureAtlasSprite() {
    }

    public static ResourceLocation m_118071_() {
        return ID;
    }
}
