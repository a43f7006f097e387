// Stand-in of Minecraft's BuiltInRegistries (the static registries; vanilla entries are added by Items/Blocks…): only what morefood_burger and the stand-in call.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
    public static final DefaultedRegistry<Item> f_257033_ = new DefaultedRegistry<>(Registries.f_256913_);
    public static final DefaultedRegistry<Block> f_256975_ = new DefaultedRegistry<>(Registries.f_256747_);
    public static final Registry<BlockEntityType<?>> f_257049_ = new Registry<>(Registries.f_256922_);
    public static final Registry<CreativeModeTab> f_279662_ = new Registry<>(Registries.f_279569_);
    /**
     * This is a plain registry here, so an unknown id gives null, while the game's painting
     * variant registry falls back to kebab.
     */
    public static final Registry<PaintingVariant> f_256844_ = new Registry<>(Registries.f_256836_);
    public static final DefaultedRegistry<EntityType<?>> f_256780_ = new DefaultedRegistry<>(Registries.f_256939_, new ResourceLocation("minecraft", "pig"));
    public static final DefaultedRegistry<Fluid> f_257020_ = new DefaultedRegistry<>(Registries.f_256808_, new ResourceLocation("minecraft", "empty"));

    private BuiltInRegistries() {}
}
