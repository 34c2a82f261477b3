// Stand-in for JEI's IModRegistry: what a plug-in registers with JEI.
package mezz.jei.api;

import java.util.List;

import mezz.jei.api.recipe.transfer.IRecipeTransferRegistry;

public interface IModRegistry {
    IJeiHelpers getJeiHelpers();

    <T> void addIngredientInfo(List<T> ingredients, Class<? extends T> ingredientClass, String... descriptionKeys);

    IRecipeTransferRegistry getRecipeTransferRegistry();
}
