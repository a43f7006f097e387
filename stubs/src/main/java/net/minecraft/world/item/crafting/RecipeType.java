// Stand-in of Minecraft's RecipeType: only crafting.
package net.minecraft.world.item.crafting;

public final class RecipeType<T extends Recipe<?>> {
    public static final RecipeType<CraftingRecipe> f_44107_ = new RecipeType<>("minecraft:crafting");
    private final String id;

    private RecipeType(String id) { this.id = id; }

    /**
     * Gives minecraft:crafting, where Minecraft's gives crafting.
     */
    @Override public String toString() { return id; }
}
