// Replacement of morefood's SupportDeFlacons: a block that says whether flacons may stand above it.
package com.morefood.sauce;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public interface SupportDeFlacons {
    boolean flaconsPermis(BlockGetter monde, BlockPos dessus);
}
