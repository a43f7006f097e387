// Stand-in of Minecraft's TextureAtlas: sprites found by id among assets/<ns>/textures/<path>.png on the
// classpath, each given its own cell of a 64×64 grid as it is first asked for (no pixels are stitched).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png");
    private static final int GRILLE = 64;

    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();
    private final TextureAtlasSprite manquant = cellule(MissingTextureAtlasSprite.m_118071_());

    public TextureAtlasSprite m_118316_(ResourceLocation id) {
        TextureAtlasSprite s = sprites.get(id);
        if (s != null) return s;
        String chemin = "assets/" + id.m_135827_() + "/textures/" + id.m_135815_() + ".png";
        if (TextureAtlas.class.getClassLoader().getResource(chemin) == null) return manquant;
        return cellule(id);
    }

    private TextureAtlasSprite cellule(ResourceLocation id) {
        int k = sprites.size();
        float u = (k % GRILLE) / (float) GRILLE, v = (k / GRILLE) / (float) GRILLE, c = 1F / GRILLE;
        TextureAtlasSprite s = new TextureAtlasSprite(id, u, u + c, v, v + c);
        sprites.put(id, s);
        return s;
    }
}
