/*
 * Feeds autocraft catalog recipes to the smarthoppers registrar. It reads the recipe map held by
 * the running mod runtime and registers one kit recipe per entry, keyed by the map key, with the
 * unfinished stack and the series stack as the two inputs.
 */
package org.oblevik.mcmods.styledblocks.runtime;

import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Optional;

import org.oblevik.mcmods.smarthoppers.apis.ISmartHopperRecipesBuilder;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.styledblocks.StyledBlocks;
import org.oblevik.mcmods.styledblocks.items.StyleCatalog;

@Optional.Interface(iface="org.oblevik.mcmods.smarthoppers.apis.ISmartHopperRecipesBuilder", modid="smarthoppers")
public final class ImplSMHRecipes implements ISmartHopperRecipesBuilder {
	
	@Override
	public final void addSmartHopperRecipes(ISmartHoppersRegistrar smh) {
		final ModRuntimeSkeleton runtime = (ModRuntimeSkeleton)StyledBlocks.runtime;
		final Map<String, StyleCatalog.AutocraftRecipe> autocraftables = runtime._autocraftables;
		// A null map means no autocraftables were collected, so nothing is registered.
		if (autocraftables != null) {
			for (Map.Entry<String, StyleCatalog.AutocraftRecipe> next : autocraftables.entrySet()) {
				final StyleCatalog.AutocraftRecipe recipe = next.getValue();
				smh.addKitRecipe(null, next.getKey(), new ItemStack[]{recipe.unfinished, recipe.series}, recipe.kit);
			}
		}
	}
}
