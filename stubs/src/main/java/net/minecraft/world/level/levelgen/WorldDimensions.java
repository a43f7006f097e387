// Stand-in of Minecraft's WorldDimensions: the stand-in has one dimension, the flat overworld, so it holds only the preset's id.
package net.minecraft.world.level.levelgen;

import net.minecraft.resources.ResourceLocation;

public record WorldDimensions(ResourceLocation preset) {}
