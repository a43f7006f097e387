// Replacement of the port library's BlockCapability: the key of a capability of blocks (T asked with a context C, a side).
package com.morecubic.port1201;

import net.minecraft.resources.ResourceLocation;

public final class BlockCapability<T, C> {
    private final ResourceLocation nom;

    BlockCapability(ResourceLocation nom) { this.nom = nom; }

    @Override public String toString() { return "BlockCapability[" + nom + "]"; }
}
