// Stand-in of Minecraft's DefaultedRegistry (unknown ids give the default entry, minecraft:air): only what morefood_burger calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> extends Registry<T> {
    private final ResourceLocation defaut;

    public DefaultedRegistry(ResourceKey<? extends Registry<T>> cle, ResourceLocation defaut) {
        super(cle);
        this.defaut = defaut;
    }

    public DefaultedRegistry(ResourceKey<? extends Registry<T>> cle) { this(cle, new ResourceLocation("minecraft", "air")); }


    @Override public T m_7745_(ResourceLocation id) {
        T v = id == null ? null : super.m_7745_(id);
        return v != null ? v : super.m_7745_(defaut);
    }

    @Override public ResourceLocation m_7981_(T valeur) {
        ResourceLocation id = super.m_7981_(valeur);
        return id != null ? id : defaut;
    }
}
