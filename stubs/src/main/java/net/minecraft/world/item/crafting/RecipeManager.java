// Stand-in of Minecraft's RecipeManager: the recipes of each type; no data pack loads any here, so lookups answer empty.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<RecipeType<?>, List<Recipe<?>>> recettes = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <C, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C entree, Level niveau) {
        for (Recipe<?> r : recettes.getOrDefault(type, List.of())) if (((T) r).m_5818_(entree, niveau)) return Optional.of((T) r);
        return Optional.empty();
    }
}
