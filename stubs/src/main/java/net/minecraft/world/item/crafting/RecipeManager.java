// Stand-in of Minecraft's RecipeManager: no data pack loads recipes here, so no lookup finds one.
package net.minecraft.world.item.crafting;

import java.util.Optional;
import net.minecraft.world.level.Level;

public class RecipeManager {
    public <C, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C entree, Level niveau) {
        return Optional.empty();
    }
}
