// Stand-in of Minecraft's ModelManager: one block atlas, and models read from the classpath on first
// request; like the game, an extra model not named in ModelEvent.RegisterAdditional is the missing model.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    /** The extra models asked for through ModelEvent.RegisterAdditional. */
    public static final Set<ResourceLocation> SUPPLEMENTAIRES = new HashSet<>();

    private final TextureAtlas blocs = new TextureAtlas();
    private final Map<ResourceLocation, BakedModel> modeles = new HashMap<>();
    private final BakedModel manquant = BakedModel.cube(blocs.m_118316_(MissingTextureAtlasSprite.m_118071_()));

    public TextureAtlas m_119428_(ResourceLocation atlas) {
        return blocs;
    }

    public BakedModel getModel(ResourceLocation id) {
        return SUPPLEMENTAIRES.contains(id) ? modele(id) : manquant;
    }

    /** A model by id (item models are always loaded); the missing model when it has no file. */
    public BakedModel modele(ResourceLocation id) {
        BakedModel b = modeles.computeIfAbsent(id, m -> BakedModel.lire(m, blocs));
        return b != null ? b : manquant;
    }
}
