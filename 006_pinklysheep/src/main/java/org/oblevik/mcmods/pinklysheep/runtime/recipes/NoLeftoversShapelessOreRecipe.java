/*
 * Builds a shapeless ore recipe from JSON. Forge's ShapelessOreRecipe factory parses the
 * ingredients and result, and they are rewrapped in the MinecraftGlue.JR no-leftovers base class
 * under an optional group. The nested Factory is the entry point, and the constructor only copies
 * two values from the parsed template.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Specialized shapeless ore recipe that has no leftovers.
 */
public final class NoLeftoversShapelessOreRecipe extends MinecraftGlue.JR.NoLeftoversShapelessOreRecipe {

    NoLeftoversShapelessOreRecipe(String group, ShapelessOreRecipe template) {
        // A null group stays null instead of becoming a namespaced ResourceLocation; a group such
        // as "dyes" becomes pinklysheep:dyes.
        super(group==null? null : new ResourceLocation("pinklysheep", group),
              template.func_192400_c(),
              template.func_77571_b());
    }

    public static final class Factory implements IRecipeFactory {
        @Override
        public IRecipe parse(JsonContext context, JsonObject json) {
            String group = JsonUtils.func_151219_a(json,"group", null);
            // All ingredient and result parsing, and its errors, come from Forge's factory; this
            // class never reads those JSON fields itself.
            ShapelessOreRecipe impl = ShapelessOreRecipe.factory(context, json);
            return new NoLeftoversShapelessOreRecipe(group, impl);
        }
    }
}
