// Replacement of the port library's DeferredBlock: a block of the block registry by id.
package com.morecubic.port1201;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class DeferredBlock<B extends Block> extends DeferredHolder<Block, B> {
    DeferredBlock(ResourceLocation id) { super(Registries.f_256747_, id); }
}
