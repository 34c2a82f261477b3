// Stand-in for Minecraft's MerchantRecipeList: a villager's trades.
package net.minecraft.village;

import java.util.ArrayList;

public class MerchantRecipeList extends ArrayList<MerchantRecipe> {
}
