// Stand-in for Minecraft's RecipeType: a kind of recipe, named by its id.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = register("crafting");

    private static <T extends Recipe<?>> RecipeType<T> register(String name) {
        RecipeType<T> type = simple(new ResourceLocation(name));
        ForgeRegistries.RECIPE_TYPES.register(new ResourceLocation(name), type);
        return type;
    }

    /** Forge's simple: a type whose name is its id */
    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation name) {
        String id = name.toString();
        return new RecipeType<>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
