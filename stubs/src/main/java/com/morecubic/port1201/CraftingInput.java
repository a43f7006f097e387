// Replacement of the port library's CraftingInput: a crafting grid's stacks, row by row.
package com.morecubic.port1201;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) {
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        if (items.size() != width * height) throw new IllegalArgumentException("A " + width + "x" + height + " grid holds " + width * height + " stacks");
        return new CraftingInput(width, height, List.copyOf(items));
    }
}
