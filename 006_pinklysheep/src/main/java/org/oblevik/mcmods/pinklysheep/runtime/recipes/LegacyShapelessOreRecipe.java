/*
 * Builds shapeless ore recipes whose group string is placed under the "pinklysheep" namespace
 * before it reaches the superclass. The JSON factory reads the optional "group" field, lets
 * ShapelessOreRecipe.factory parse the rest of the same JSON, and then rebuilds the recipe from
 * that template's func_192400_c and func_77571_b values.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/* 
 * Shapeless ore recipe whose group name is namespaced to this mod.
 */
public final class LegacyShapelessOreRecipe extends MinecraftGlue.JR.LegacyShapelessOreRecipe {
	public LegacyShapelessOreRecipe(String group, @Nonnull ItemStack result, Object... recipe) {
        // A null group stays null and never becomes a namespaced location; a group of "wool"
        // becomes pinklysheep:wool.
        super(group==null ? null : new ResourceLocation("pinklysheep", group), result, recipe);
    }
    
    public LegacyShapelessOreRecipe(String group, ShapelessOreRecipe template) {
    	super(group==null ? null : new ResourceLocation("pinklysheep", group), template.func_192400_c(), template.func_77571_b());
    }
    
    protected LegacyShapelessOreRecipe(@Nullable ResourceLocation group, NonNullList<Ingredient> input, @Nonnull ItemStack result) {
    	super(group, input, result);
    }

    public static final class Factory implements IRecipeFactory {
    	public IRecipe parse(JsonContext context, JsonObject json) {
    		String group = JsonUtils.func_151219_a(json, "group", null);
    		// The parsed recipe is only a template; the returned object is rebuilt around its
    		// parts with the namespaced group.
    		ShapelessOreRecipe impl = ShapelessOreRecipe.factory(context, json);
    		return new LegacyShapelessOreRecipe(group, impl);
    	}
    }
}
