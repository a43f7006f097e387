// Stand-in of Minecraft's Recipe: assembling its result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public interface Recipe<C> {
    ItemStack m_5874_(C entree, RegistryAccess acces);
}
