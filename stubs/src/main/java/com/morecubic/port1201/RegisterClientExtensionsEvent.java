// Replacement of the port library's RegisterClientExtensionsEvent: client item extensions (custom item renderers) by item.
package com.morecubic.port1201;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.bus.api.Event;

public class RegisterClientExtensionsEvent extends Event {
    private static final Map<Item, IClientItemExtensions> EXTENSIONS = new HashMap<>();

    public void registerItem(IClientItemExtensions extensions, Item... objets) {
        for (Item i : objets) EXTENSIONS.put(i, extensions);
    }

    /** The extensions registered for that item, or null. */
    public static IClientItemExtensions de(Item objet) { return EXTENSIONS.get(objet); }
}
