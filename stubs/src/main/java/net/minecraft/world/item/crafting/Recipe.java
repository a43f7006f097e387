// Stand-in of Minecraft's Recipe: matching an input and assembling its result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C> {
    boolean m_5818_(C entree, Level niveau);
    ItemStack m_5874_(C entree, RegistryAccess acces);
}
