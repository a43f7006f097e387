// Stand-in of Minecraft's SpriteContents: only the sprite's id (no pixels are kept).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
    private final ResourceLocation nom;

    SpriteContents(ResourceLocation nom) {
        this.nom = nom;
    }

    public ResourceLocation m_246162_() {
        return nom;
    }
}
