// Replacement of the port library's ItemContainerContents (stacks carried by an item, e.g. a peel).
package com.morecubic.port1201;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    private final List<ItemStack> piles;

    private ItemContainerContents(List<ItemStack> piles) { this.piles = piles; }

    public static ItemContainerContents fromItems(List<ItemStack> piles) {
        return new ItemContainerContents(piles.stream().map(ItemStack::m_41777_).toList());
    }

    /** A copy of the first stack, or the empty stack. */
    public ItemStack copyOne() { return piles.isEmpty() ? ItemStack.f_41583_ : piles.get(0).m_41777_(); }

    @Override public boolean equals(Object o) {
        if (!(o instanceof ItemContainerContents c) || c.piles.size() != piles.size()) return false;
        for (int i = 0; i < piles.size(); i++) {
            ItemStack a = piles.get(i), b = c.piles.get(i);
            if (a.m_41613_() != b.m_41613_() || !ItemStack.m_150942_(a, b)) return false;
        }
        return true;
    }
    @Override public int hashCode() { return piles.size(); }
    @Override public String toString() { return piles.toString(); }
}
