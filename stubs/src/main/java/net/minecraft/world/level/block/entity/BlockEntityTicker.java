// Stand-in of Minecraft's BlockEntityTicker (run on each level tick): only what morefood_burger calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BlockEntityTicker<T extends BlockEntity> {
    void m_155252_(Level niveau, BlockPos pos, BlockState etat, T entite);
}
