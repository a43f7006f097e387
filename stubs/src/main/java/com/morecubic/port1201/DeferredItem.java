// Replacement of the port library's DeferredItem: an item of the item registry by id (createItem: an item another mod registers).
package com.morecubic.port1201;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class DeferredItem<I extends Item> extends DeferredHolder<Item, I> {
    DeferredItem(ResourceLocation id) { super(Registries.f_256913_, id); }

    public static <I extends Item> DeferredItem<I> createItem(ResourceLocation id) { return new DeferredItem<>(id); }
}
