// Stand-in of Minecraft's TagKey (a tag of a registry) and of the tag loader: reads data/<ns>/tags/<registry>s/<path>.json from the classpath (Gson): plain and optional entries, no nested tags.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Logger LOG = LoggerFactory.getLogger(TagKey.class);
    private static final Map<TagKey<?>, Set<ResourceLocation>> CHARGES = new HashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registre, ResourceLocation id) { return new TagKey<>(registre, id); }

    /** True when the entry of that id is in the tag (tag files read once, at the first question). */
    public static boolean contient(TagKey<?> tag, ResourceLocation id) { return entrees(tag).contains(id); }

    /** The ids of the tag; a tag with a missing required entry loads as empty, with an error, as the game does. */
    private static synchronized Set<ResourceLocation> entrees(TagKey<?> tag) {
        Set<ResourceLocation> deja = CHARGES.get(tag);
        if (deja != null) return deja;
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        try {
            lire(tag, ids);
        } catch (IllegalStateException e) {
            LOG.error("Couldn't load tag {}: {}", tag.location, e.getMessage());
            ids.clear();
        }
        CHARGES.put(tag, ids);
        return ids;
    }

    private static void lire(TagKey<?> tag, Set<ResourceLocation> ids) {
        String chemin = chemin(tag);
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = TagKey.class.getClassLoader();
        Registry<?> registre = Registry.byKey((ResourceKey) tag.registry);
        try {
            for (URL u : Collections.list(cl.getResources(chemin))) {
                JsonObject o;
                try (Reader r = new InputStreamReader(u.openStream(), StandardCharsets.UTF_8)) { o = JsonParser.parseReader(r).getAsJsonObject(); }
                for (JsonElement e : o.getAsJsonArray("values")) {
                    boolean requis = true;
                    String val;
                    if (e.isJsonObject()) {
                        val = e.getAsJsonObject().get("id").getAsString();
                        if (e.getAsJsonObject().has("required")) requis = e.getAsJsonObject().get("required").getAsBoolean();
                    } else val = e.getAsString();
                    ResourceLocation id = new ResourceLocation(val);
                    if (registre != null && registre.m_7804_(id)) ids.add(id);
                    else if (requis) throw new IllegalStateException("missing entry " + id);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Reading " + chemin, e);
        }
    }

    private static String chemin(TagKey<?> tag) { // vanilla's folders: tags/items, tags/blocks, tags/fluids…
        return "data/" + tag.location.m_135827_() + "/tags/" + tag.registry.m_135782_().m_135815_() + "s/" + tag.location.m_135815_() + ".json";
    }
}
