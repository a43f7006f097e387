// Stand-in of Minecraft's BlockEntityRendererProvider: makes a block entity's renderer.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context contexte);

    /** What renderers are made with; the stand-in's renderers need nothing from it. */
    class Context {
    }
}
