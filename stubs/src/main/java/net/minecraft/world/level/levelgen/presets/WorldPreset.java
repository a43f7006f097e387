// Stand-in of Minecraft's WorldPreset: names the dimensions it gives.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.WorldDimensions;

public record WorldPreset(ResourceLocation id) {
    public WorldDimensions m_247748_() { return new WorldDimensions(id); }
}
