// Stand-in of Minecraft's Holder (a reference to a registry entry): only what morefood_burger calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T m_203334_();

    class Reference<T> implements Holder<T> {
        private final T valeur;

        public Reference(ResourceKey<T> cle, T valeur) { this.valeur = valeur; }

        @Override public T m_203334_() { return valeur; }
    }
}
