// Stand-in of Minecraft's BakedModel: the quads of a model read from assets/<ns>/models/<path>.json
// (its own elements and textures; of parents only builtin/entity, face uv and element rotations left out).
package net.minecraft.client.resources.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.data.ModelData;

public class BakedModel {
    /** A face: four corners (x, y, z in blocks), their atlas uv, its normal. */
    public record Quad(float[][] coins, float[][] uv, float[] normale) {
    }

    public final List<Quad> quads = new ArrayList<>();
    /** The built-in entity model (parent builtin/entity): an item drawn by its custom renderer. */
    public boolean entite;
    private final TextureAtlasSprite particule;

    BakedModel(TextureAtlasSprite particule) {
        this.particule = particule;
    }

    public TextureAtlasSprite getParticleIcon(ModelData donnees) {
        return particule;
    }

    /** The missing model: a full cube of the missing sprite, as the game draws it. */
    static BakedModel cube(TextureAtlasSprite s) {
        BakedModel b = new BakedModel(s);
        for (String cote : new String[]{"down", "up", "north", "south", "west", "east"})
            b.face(new float[]{0, 0, 0}, new float[]{16, 16, 16}, cote, s);
        return b;
    }

    /** Reads the model, or null when its file is not on the classpath. */
    static BakedModel lire(ResourceLocation id, TextureAtlas atlas) {
        JsonObject j = json("assets/" + id.m_135827_() + "/models/" + id.m_135815_() + ".json");
        if (j == null) return null;
        Map<String, String> textures = new HashMap<>();
        if (j.has("textures"))
            for (Map.Entry<String, JsonElement> e : j.getAsJsonObject("textures").entrySet())
                textures.put(e.getKey(), e.getValue().getAsString());
        BakedModel b = new BakedModel(sprite(textures, "#particle", atlas));
        // Only the builtin/entity parent is recognised, unlike the game, where a model inherits
        // textures and elements from any parent; a model whose elements come only from its parent
        // gets no quads here.
        b.entite = j.has("parent") && j.get("parent").getAsString().replace("minecraft:", "").equals("builtin/entity");
        if (j.has("elements"))
            for (JsonElement e : j.getAsJsonArray("elements")) {
                JsonObject o = e.getAsJsonObject();
                float[] de = floats(o.getAsJsonArray("from")), a = floats(o.getAsJsonArray("to"));
                // Each face's own uv, rotation, cullface and tintindex are ignored, and the uv
                // always comes from the element's bounds, which the game uses only when a face
                // gives no uv.
                for (Map.Entry<String, JsonElement> f : o.getAsJsonObject("faces").entrySet())
                    b.face(de, a, f.getKey(), sprite(textures, f.getValue().getAsJsonObject().get("texture").getAsString(), atlas));
            }
        return b;
    }

    private void face(float[] d, float[] a, String cote, TextureAtlasSprite s) {
        float x0 = d[0] / 16, y0 = d[1] / 16, z0 = d[2] / 16, x1 = a[0] / 16, y1 = a[1] / 16, z1 = a[2] / 16;
        float[][] c;
        float[] n;
        float[] u;
        switch (cote) {
            case "down" -> { c = new float[][]{{x0, y0, z1}, {x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}}; n = new float[]{0, -1, 0}; u = new float[]{d[0], 16 - a[2], a[0], 16 - d[2]}; }
            case "up" -> { c = new float[][]{{x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}}; n = new float[]{0, 1, 0}; u = new float[]{d[0], d[2], a[0], a[2]}; }
            case "north" -> { c = new float[][]{{x1, y1, z0}, {x1, y0, z0}, {x0, y0, z0}, {x0, y1, z0}}; n = new float[]{0, 0, -1}; u = new float[]{16 - a[0], 16 - a[1], 16 - d[0], 16 - d[1]}; }
            case "south" -> { c = new float[][]{{x0, y1, z1}, {x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}}; n = new float[]{0, 0, 1}; u = new float[]{d[0], 16 - a[1], a[0], 16 - d[1]}; }
            case "west" -> { c = new float[][]{{x0, y1, z0}, {x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}}; n = new float[]{-1, 0, 0}; u = new float[]{d[2], 16 - a[1], a[2], 16 - d[1]}; }
            default -> { c = new float[][]{{x1, y1, z1}, {x1, y0, z1}, {x1, y0, z0}, {x1, y1, z0}}; n = new float[]{1, 0, 0}; u = new float[]{16 - a[2], 16 - a[1], 16 - d[2], 16 - d[1]}; }
        }
        quads.add(new Quad(c, new float[][]{
                {s.m_118367_(u[0]), s.m_118393_(u[1])}, {s.m_118367_(u[0]), s.m_118393_(u[3])},
                {s.m_118367_(u[2]), s.m_118393_(u[3])}, {s.m_118367_(u[2]), s.m_118393_(u[1])}}, n));
    }

    /** Follows #references to a texture id; an unresolved one gives the missing sprite. */
    private static TextureAtlasSprite sprite(Map<String, String> textures, String ref, TextureAtlas atlas) {
        for (int k = 0; ref != null && ref.startsWith("#") && k < 16; k++) ref = textures.get(ref.substring(1));
        return atlas.m_118316_(ref == null || ref.startsWith("#") ? MissingTextureAtlasSprite.m_118071_() : new ResourceLocation(ref));
    }

    private static float[] floats(JsonArray a) {
        float[] f = new float[a.size()];
        for (int i = 0; i < f.length; i++) f[i] = a.get(i).getAsFloat();
        return f;
    }

    private static JsonObject json(String chemin) {
        InputStream in = BakedModel.class.getClassLoader().getResourceAsStream(chemin);
        if (in == null) return null;
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
