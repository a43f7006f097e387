// Stand-in of Minecraft's ItemEntity: a stack lying in the level (no motion, no pickup, no despawn).
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack pile;

    public ItemEntity(Level niveau, double x, double y, double z, ItemStack pile) {
        super(EntityType.f_20461_, niveau);
        m_6021_(x, y, z);
        this.pile = pile;
    }

    public ItemStack m_32055_() { return pile; }
    @Override public String toString() { return "ItemEntity[" + pile + "]"; }
}
