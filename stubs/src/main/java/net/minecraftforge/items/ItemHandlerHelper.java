// Stand-in of Forge's ItemHandlerHelper: only insertItemStacked.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    // Fills the slots already holding the same item first, then the others; returns what did not fit.
    public static ItemStack insertItemStacked(IItemHandler h, ItemStack pile, boolean simulation) {
        for (int passe = 0; passe < 2; passe++)
            for (int i = 0; i < h.getSlots() && !pile.m_41619_(); i++) {
                ItemStack la = h.getStackInSlot(i);
                if (passe == 0 ? !la.m_41619_() && ItemStack.m_150942_(la, pile) : la.m_41619_())
                    pile = h.insertItem(i, pile, simulation);
            }
        return pile;
    }
}
