// Stand-in for Minecraft's IRecipeType: the kinds of recipes callers name.
package net.minecraft.item.crafting;

public interface IRecipeType<T extends IRecipe<?>> {
    /** CRAFTING */
    IRecipeType<ICraftingRecipe> field_222149_a = new IRecipeType<>() {
        @Override
        public String toString() {
            return "crafting";
        }
    };
}
