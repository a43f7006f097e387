// Stand-in of Minecraft's TextureAtlasSprite: its id and its cell of the atlas (u0..u1, v0..v1).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final SpriteContents contenu;
    public final float u0, u1, v0, v1;

    /**
     * The bounds are given here directly; the game works them out from the atlas size and the
     * sprite's position in pixels.
     */
    TextureAtlasSprite(ResourceLocation nom, float u0, float u1, float v0, float v1) {
        this.contenu = new SpriteContents(nom);
        this.u0 = u0;
        this.u1 = u1;
        this.v0 = v0;
        this.v1 = v1;
    }

    public SpriteContents m_245424_() {
        return contenu;
    }

    public float m_118367_(double u) {
        return u0 + (u1 - u0) * (float) u / 16F;
    }

    public float m_118393_(double v) {
        return v0 + (v1 - v0) * (float) v / 16F;
    }
}
