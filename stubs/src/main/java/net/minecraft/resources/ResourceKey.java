// Stand-in of Minecraft's ResourceKey (registry id + entry id): only what morefood_burger calls.
package net.minecraft.resources;

import java.util.Objects;
import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private static final ResourceLocation RACINE = new ResourceLocation("minecraft", "root");
    private final ResourceLocation registre, id;

    private ResourceKey(ResourceLocation registre, ResourceLocation id) { this.registre = registre; this.id = id; }

    /**
     * New key per call here and in m_135788_, unlike Minecraft, which interns keys; compare with
     * equals, not ==.
     */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registre, ResourceLocation id) {
        return new ResourceKey<>(registre.id, id);
    }

    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation id) { return new ResourceKey<>(RACINE, id); }

    public ResourceLocation m_135782_() { return id; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && k.registre.equals(registre) && k.id.equals(id);
    }
    @Override public int hashCode() { return Objects.hash(registre, id); }
    @Override public String toString() { return "ResourceKey[" + registre + " / " + id + "]"; }
}
