// Stand-in for JEI's IRecipeTransferRegistry: the recipe-transfer handlers of JEI.
package mezz.jei.api.recipe.transfer;

import net.minecraft.inventory.Container;

public interface IRecipeTransferRegistry {
    <C extends Container> void addRecipeTransferHandler(IRecipeTransferInfo<C> recipeTransferHelper);
}
