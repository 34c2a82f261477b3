/*
 * Feeds each cached autocraft recipe into the smart-hopper registrar when that API calls back,
 * choosing the registrar method by the recipe's category number, then empties the cache.
 * Categories 1 and 2 register under STORAGE and SUPPLIES, 3 marks its inputs as always kept, 4
 * goes to RECYCLING and 5 to FINISHING as a kit; any other number is skipped silently. The
 * Optional.Interface annotation lets Forge strip the interface when the smarthoppers mod is not
 * loaded.
 */
package org.oblevik.mcmods.superblocks.core;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Optional;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHopperRecipesBuilder;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;

/**
 * Dynamic 'optional' registration of our recipes into the Smarthopper API at runtime.
 */
@SuppressWarnings({"unused"})
@Optional.Interface(iface="org.oblevik.mcmods.smarthoppers.apis.ISmartHopperRecipesBuilder",modid="smarthoppers")
public final class HoardercraftRecipesInstaller implements ISmartHopperRecipesBuilder {

    @Override
    public final void addSmartHopperRecipes(final ISmartHoppersRegistrar smarthoppers) {
        final HcbBuilder sbb = HcbBuilder.getBuilderInstance();
        // The builder is fetched only for this check: Validate.notNull throws with the message if
        // no builder is installed, before any recipe is registered.
        Validate.notNull(sbb,"The SuperBlocksBuilder instance MUST be installed when smarthopper callbacks triggered!");
        for (final AutocraftRecipe recipe : HcbBuilder.getAutocraftableRecipeCache()) {
            if (recipe.category==1) {
                // With no by-name form on either part, the stack-based addHopperRecipe4 is used;
                // otherwise addHopperRecipe1 gets a two-slot array where each slot prefers its
                // by-name form, e.g. inputs_byname set and ruitem_byname null gives
                // {inputs_byname, ruitem}.
                if ((recipe.ruitem_byname==null) && (recipe.inputs_byname==null)) {
                    smarthoppers.addHopperRecipe4(ISmartHoppersRegistrar.Category.STORAGE,recipe.id,recipe.inputs,recipe.ruitem,recipe.output);
                } else {
                    smarthoppers.addHopperRecipe1(ISmartHoppersRegistrar.Category.STORAGE,
                                                  recipe.id,new ItemStack[]{recipe.output},
                                                  new Object[]{
                                                      (recipe.inputs_byname!=null) ? recipe.inputs_byname : recipe.inputs,
                                                      (recipe.ruitem_byname!=null) ? recipe.ruitem_byname : recipe.ruitem 
                                                  });
                }
                
            } else if (recipe.category==2) {
                if ((recipe.ruitem_byname==null) && (recipe.inputs_byname==null)) {
                   smarthoppers.addHopperRecipe4(ISmartHoppersRegistrar.Category.SUPPLIES,recipe.id,recipe.inputs,recipe.ruitem,recipe.output);
                } else {
                    smarthoppers.addHopperRecipe1(ISmartHoppersRegistrar.Category.SUPPLIES,
                                                  recipe.id,new ItemStack[]{recipe.output},
                                                  new Object[]{
                                                      (recipe.inputs_byname!=null) ? recipe.inputs_byname : recipe.inputs,
                                                      (recipe.ruitem_byname!=null) ? recipe.ruitem_byname : recipe.ruitem 
                                                  });
                }
                
            } else if (recipe.category==3) {
                // Only the inputs are passed; id and output play no part for this category.
                smarthoppers.addAlwaysKept(recipe.inputs);
            
            } else  if (recipe.category==4) {
                smarthoppers.addHopperRecipe6(ISmartHoppersRegistrar.Category.RECYCLING,recipe.id,recipe.inputs,recipe.output);
            
            } else if (recipe.category==5) {
                // The single input stack is wrapped in a one-element array, and the kit result
                // comes from output_kit rather than output.
                smarthoppers.addKitRecipe(ISmartHoppersRegistrar.Category.FINISHING,recipe.id,new ItemStack[]{recipe.inputs},recipe.output_kit);
            }
        }
        // Cleared after registration, so a later callback registers nothing unless the cache is
        // refilled.
        HcbBuilder.getAutocraftableRecipeCache().clear();
    }
}
