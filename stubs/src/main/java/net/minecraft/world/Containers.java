// Stand-in of Minecraft's Containers: only what morefood_burger calls.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    // Spawns the stack as item entities of 10 to 30 items each.
    public static void m_18992_(Level niveau, double x, double y, double z, ItemStack pile) {
        while (!pile.m_41619_()) {
            int n = Math.min(pile.m_41613_(), 10 + niveau.f_46441_.m_188503_(21));
            niveau.m_7967_(new ItemEntity(niveau, x, y, z, pile.m_255036_(n)));
            pile.m_41774_(n);
        }
    }
}
