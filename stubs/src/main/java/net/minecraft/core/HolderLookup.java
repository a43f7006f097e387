// Stand-in of Minecraft's HolderLookup: only the Provider type morefood_burger passes around (RegistryAccess is one).
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {}
}
