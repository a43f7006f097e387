// Stand-in of Minecraft's Registries (the keys of the registries): only what morefood_burger and the stand-in call.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.material.Fluid;

public final class Registries {
    public static final ResourceKey<Registry<Item>> f_256913_ = cle("item");
    public static final ResourceKey<Registry<Block>> f_256747_ = cle("block");
    public static final ResourceKey<Registry<BlockEntityType<?>>> f_256922_ = cle("block_entity_type");
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = cle("creative_mode_tab");
    public static final ResourceKey<Registry<PaintingVariant>> f_256836_ = cle("painting_variant");
    public static final ResourceKey<Registry<EntityType<?>>> f_256939_ = cle("entity_type");
    public static final ResourceKey<Registry<Fluid>> f_256808_ = cle("fluid");
    public static final ResourceKey<Registry<WorldPreset>> f_256729_ = cle("worldgen/world_preset");

    private Registries() {}

    private static <T> ResourceKey<Registry<T>> cle(String nom) { return ResourceKey.m_135788_(new ResourceLocation("minecraft", nom)); }
}
