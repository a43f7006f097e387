// Stand-in of Minecraft's DoubleBlockHalf (half of a two-block-high block): only what morefood_burger calls.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf { UPPER, LOWER }
