// Replacement of the port library's Caps: looks up a block capability of the block entity at a position.
package com.morecubic.port1201;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Caps {
    private static final Map<BlockCapability<?, ?>, Map<BlockEntityType<?>, BiFunction<?, ?, ?>>> FOURNISSEURS = new HashMap<>();

    private Caps() { }

    static void enregistrer(BlockCapability<?, ?> cap, BlockEntityType<?> type, BiFunction<?, ?, ?> provider) {
        FOURNISSEURS.computeIfAbsent(cap, k -> new HashMap<>()).put(type, provider);
    }

    /** The capability of the block entity at pos for that side, or null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T, C> T get(Level monde, BlockCapability<T, C> cap, BlockPos pos, C cote) {
        BlockEntity be = monde.m_7702_(pos);
        if (be == null) return null;
        var f = (BiFunction<BlockEntity, C, T>) FOURNISSEURS.getOrDefault(cap, Map.of()).get(be.m_58903_());
        return f == null ? null : f.apply(be, cote);
    }
}
