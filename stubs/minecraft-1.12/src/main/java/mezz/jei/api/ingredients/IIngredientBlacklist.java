// Stand-in for JEI's IIngredientBlacklist: ingredients hidden from JEI's list.
package mezz.jei.api.ingredients;

public interface IIngredientBlacklist {
    <V> void addIngredientToBlacklist(V ingredient);
}
