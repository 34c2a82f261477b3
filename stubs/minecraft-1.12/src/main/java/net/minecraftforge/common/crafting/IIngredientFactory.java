// Stand-in for Forge's IIngredientFactory: a JSON ingredient type.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonObject;

import net.minecraft.item.crafting.Ingredient;

public interface IIngredientFactory {
    Ingredient parse(JsonContext context, JsonObject json);
}
