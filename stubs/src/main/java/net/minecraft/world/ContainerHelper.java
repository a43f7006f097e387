// Stand-in of Minecraft's ContainerHelper: saves and loads slots as the "Items" list with "Slot" bytes.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    public static CompoundTag m_18976_(CompoundTag tag, NonNullList<ItemStack> piles, boolean garderVide) {
        ListTag liste = new ListTag();
        for (int i = 0; i < piles.size(); i++) {
            if (piles.get(i).m_41619_()) continue;
            CompoundTag c = new CompoundTag();
            c.m_128344_("Slot", (byte) i);
            piles.get(i).m_41739_(c);
            liste.add(c);
        }
        if (!liste.isEmpty() || garderVide) tag.m_128365_("Items", liste);
        return tag;
    }

    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> piles) {
        ListTag liste = tag.m_128437_("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < liste.size(); i++) {
            CompoundTag c = liste.m_128728_(i);
            int place = c.m_128445_("Slot") & 255;
            if (place < piles.size()) piles.set(place, ItemStack.m_41712_(c));
        }
    }
}
