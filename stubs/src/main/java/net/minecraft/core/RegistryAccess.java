// Stand-in of Minecraft's RegistryAccess (access to every registry, here the static ones): only what morefood_burger calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> cle) {
        @SuppressWarnings({"unchecked", "rawtypes"}) Registry<T> r = (Registry<T>) Registry.byKey((ResourceKey) cle);
        if (r == null) throw new IllegalStateException("Missing registry: " + cle);
        return r;
    }
}
