// Stand-in for JEI's IJeiHelpers: JEI's helpers handed to plug-ins.
package mezz.jei.api;

import mezz.jei.api.ingredients.IIngredientBlacklist;

public interface IJeiHelpers {
    IIngredientBlacklist getIngredientBlacklist();
}
