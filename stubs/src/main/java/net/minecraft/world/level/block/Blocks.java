// Stand-in of Minecraft's Blocks: only the vanilla blocks morefood_burger names, registered under minecraft:<name>.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    /**
     * A plain Block, so its shape is the full cube, while Minecraft's air is an AirBlock with an
     * empty shape.
     */
    public static final Block f_50016_ = bloc("air", new Block(BlockBehaviour.Properties.m_284310_().m_222994_()));
    public static final Block f_50058_ = bloc("glass", new Block(BlockBehaviour.Properties.m_284310_().m_60955_()));
    public static final Block f_50087_ = bloc("chest", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50166_ = bloc("iron_door", new DoorBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50287_ = bloc("white_terracotta", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50387_ = bloc("polished_andesite", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50470_ = bloc("smooth_stone", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50484_ = bloc("spruce_door", new DoorBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50652_ = bloc("cobblestone", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50741_ = bloc("spruce_planks", new Block(BlockBehaviour.Properties.m_284310_()));
    /** The bed the cook bench places by its id: one plain block, since nobody sleeps in the stand-in. */
    public static final Block LIT = bloc("red_bed", new Block(BlockBehaviour.Properties.m_284310_()));

    private static Block bloc(String nom, Block b) { return BuiltInRegistries.f_256975_.register(new ResourceLocation(nom), b); }
}
