// Stand-in of Minecraft's BaseEntityBlock: only what morefood_burger calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(BlockBehaviour.Properties proprietes) { super(proprietes); }

    // The ticker only when the level asks for the very type it is meant for.
    @SuppressWarnings("unchecked")
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(
            BlockEntityType<A> demande, BlockEntityType<E> attendu, BlockEntityTicker<? super E> ticker) {
        return attendu == demande ? (BlockEntityTicker<A>) ticker : null;
    }
}
