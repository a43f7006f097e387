// Stand-in of Minecraft's CraftingRecipe (over the port's CraftingInput).
package net.minecraft.world.item.crafting;

import com.morecubic.port1201.CraftingInput;

public interface CraftingRecipe extends Recipe<CraftingInput> {}
