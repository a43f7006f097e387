// Replacement of the port library's Recettes: a recipe lookup answering the 1.20.5 RecipeHolder.
package com.morecubic.port1201;

import java.util.Optional;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public final class Recettes {
    private Recettes() { }

    public static <T extends Recipe<CraftingInput>> Optional<RecipeHolder<T>> getRecipeFor(RecipeManager recettes, RecipeType<T> type,
                                                                                         CraftingInput entree, Level monde) {
        return recettes.m_44015_(type, entree, monde).map(RecipeHolder::new);
    }
}
