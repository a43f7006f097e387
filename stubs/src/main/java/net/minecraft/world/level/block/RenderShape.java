// Stand-in of Minecraft's RenderShape (how a block is drawn): only what morefood_burger calls.
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL }
