// Stand-in of Minecraft's WorldPresets: the registry of presets, holding only FLAT.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class WorldPresets {
    public static final ResourceKey<WorldPreset> f_226438_ = ResourceKey.m_135785_(Registries.f_256729_, new ResourceLocation("flat"));

    static { new Registry<>(Registries.f_256729_).register(f_226438_.m_135782_(), new WorldPreset(f_226438_.m_135782_())); }
}
