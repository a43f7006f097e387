// Replacement of the port library's DeferredHolder: a registry entry by id, looked up in its registry at get().
package com.morecubic.port1201;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registre;
    private final ResourceLocation id;
    private T valeur;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registre, ResourceLocation id) { this.registre = registre; this.id = id; }

    public ResourceLocation getId() { return id; }

    /** The registered value; fails while nothing is registered under the id. */
    @SuppressWarnings("unchecked")
    @Override public T get() {
        if (valeur == null) {
            Registry<R> r = Registry.byKey(registre);
            if (r == null || !r.m_7804_(id)) throw new IllegalStateException("Trying to access unbound value: " + id);
            valeur = (T) r.m_7745_(id);
        }
        return valeur;
    }

    @Override public String toString() { return "DeferredHolder[" + id + "]"; }
}
