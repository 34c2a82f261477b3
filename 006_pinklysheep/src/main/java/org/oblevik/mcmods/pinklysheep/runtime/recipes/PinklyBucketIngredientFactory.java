/*
 * Parses a JSON filled-bucket ingredient by calling the inherited three-argument parse with the
 * PINKLYSHEEP mod-integration constant as its first argument; that inherited parse does all the
 * work.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Custom JSON ingredient factory for this mod's filled buckets.
 */
public final class PinklyBucketIngredientFactory extends MinecraftGlue.JR.FilledUniversalBucketIngredientFactory {

    @Override
    public final Ingredient parse(JsonContext context, JsonObject json) {
        return parse(MinecraftGlue.ModIntegration.PINKLYSHEEP, context, json);
    }
}
