// Stand-in of Forge's IItemHandler (slots of an inventory capability).
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();
    ItemStack getStackInSlot(int place);
    ItemStack insertItem(int place, ItemStack pile, boolean simulation);
    ItemStack extractItem(int place, int combien, boolean simulation);
    int getSlotLimit(int place);
    boolean isItemValid(int place, ItemStack pile);
}
