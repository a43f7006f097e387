// Stand-in of Minecraft's Registry (id <-> object map, one per registry key): only what morefood_burger and the stand-in call.
package net.minecraft.core;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private static final Map<ResourceKey<?>, Registry<?>> TOUS = new LinkedHashMap<>();
    private final ResourceKey<? extends Registry<T>> cle;
    private final Map<ResourceLocation, T> parId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> parObjet = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> cle) {
        this.cle = cle;
        TOUS.put(cle, this);
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> cle) {
        if (!TOUS.containsKey(cle)) BuiltInRegistries.f_257033_.getClass(); // creates the built-in registries
        return (Registry<T>) TOUS.get(cle);
    }

    /**
     * Registration is never closed here, while the game freezes its built-in registries after
     * loading and then refuses new entries.
     */
    public <V extends T> V register(ResourceLocation id, V valeur) {
        if (parId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + cle.m_135782_());
        parId.put(id, valeur);
        parObjet.put(valeur, id);
        return valeur;
    }

    public T m_7745_(ResourceLocation id) { return parId.get(id); }
    public ResourceLocation m_7981_(T valeur) { return parObjet.get(valeur); }
    public boolean m_7804_(ResourceLocation id) { return parId.containsKey(id); }
    public Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(parId.get(id)); }

    public Holder.Reference<T> m_246971_(ResourceKey<T> k) {
        T v = parId.get(k.m_135782_());
        if (v == null) throw new IllegalStateException("Missing key in " + cle.m_135782_() + ": " + k.m_135782_());
        return new Holder.Reference<>(k, v);
    }

    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(parId.values()).iterator(); }
    @Override public String toString() { return "Registry[" + cle.m_135782_() + "]"; }
}
