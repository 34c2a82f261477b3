// Stand-in for Minecraft's RecipeBookServer: the recipes a player has unlocked (without limited crafting, all).
package net.minecraft.stats;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.item.crafting.IRecipe;

public class RecipeBookServer {
    private final Set<IRecipe> unlocked = new HashSet<>();

    /** isUnlocked */
    public boolean func_193830_f(IRecipe recipe) {
        return unlocked.contains(recipe);
    }
}
