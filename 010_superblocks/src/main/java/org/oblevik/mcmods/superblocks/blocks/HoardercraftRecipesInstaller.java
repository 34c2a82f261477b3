package org.oblevik.mcmods.superblocks.blocks;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Optional;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHopperRecipesBuilder;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;

/**
 * Implementation of <code>ISmartHopperRecipesBuilder</code> which is
 * used to enable the SuperBlocks-built autocrafting 'recipes' in the
 * base SmartHoppers mod.
 * <p>
 * Since this is an installable delegate object (even though just one
 * instance) the actual <code>SuperBlocksBuilder</code> instance (i.e.
 * static field) MUST be initialized before this class if it (or any of
 * its members) is referenced.
 * 
 * @see ISmartHopperRecipesBuilder
 */
@Optional.Interface(iface = "org.oblevik.mcmods.smarthoppers.apis.ISmartHopperRecipesBuilder", modid = "smarthoppers")
public final class HoardercraftRecipesInstaller implements ISmartHopperRecipesBuilder {

    /**
     * Called back by SmartHoppers with its registrar. Each builder recipe is routed by its numeric
     * category to a matching registrar call.
     */
    @Override
    public final void addSmartHopperRecipes(final ISmartHoppersRegistrar smarthoppers) {
        final HcbSuperBlocksBuilder sbb = HcbSuperBlocksBuilder.getBuilderInstance();
        // Throws NullPointerException when the builder is not yet installed at callback time,
        // instead of skipping registration.
        Validate.notNull(sbb, "The SuperBlocksBuilder instance MUST be installed when smarthopper callbacks triggered!");
        // categories: 1=storage, 2=supplies, 3=always kept, 4=recycling, 5=kit finishing
        for (final AutocraftRecipe recipe : sbb.getAutocraftableRecipes()) {
            // Categories outside 1 to 5 are passed over without any error.
            if (recipe.category==1) {
                // If either the inputs or the result item has a by-name form, the name is used for
                // that slot and the stack for the other. The output is then wrapped in a
                // one-element array.
                if (recipe.ruitem_byname!=null || recipe.inputs_byname!=null)
                    smarthoppers.addHopperRecipe1(ISmartHoppersRegistrar.Category.STORAGE, recipe.id, new ItemStack[] {recipe.output},
                    		(recipe.inputs_byname!=null ? (Object)recipe.inputs_byname : recipe.inputs), 
                    		(recipe.ruitem_byname!=null ? (Object)recipe.ruitem_byname : recipe.ruitem));
                else
                	smarthoppers.addHopperRecipe4(ISmartHoppersRegistrar.Category.STORAGE, 
                				recipe.id, recipe.inputs, recipe.ruitem, recipe.output);
            } else if (recipe.category==2) {
                if (recipe.ruitem_byname!=null || recipe.inputs_byname!=null)
                    smarthoppers.addHopperRecipe1(ISmartHoppersRegistrar.Category.SUPPLIES, recipe.id, new ItemStack[] {recipe.output},
                    		(recipe.inputs_byname!=null ? (Object)recipe.inputs_byname : recipe.inputs), 
                    		(recipe.ruitem_byname!=null ? (Object)recipe.ruitem_byname : recipe.ruitem));
                else
                	smarthoppers.addHopperRecipe4(ISmartHoppersRegistrar.Category.SUPPLIES, 
                				recipe.id, recipe.inputs, recipe.ruitem, recipe.output);
            } else if (recipe.category==3) {
            	// Only the inputs are registered here; id and output are not used.
            	smarthoppers.addAlwaysKept(recipe.inputs);
            } else if (recipe.category==4) {
            	smarthoppers.addHopperRecipe6(ISmartHoppersRegistrar.Category.RECYCLING, recipe.id, recipe.inputs, recipe.output);
            } else if (recipe.category==5) {
                // The single inputs stack becomes a one-element array, and the kit output is
                // passed instead of output.
                smarthoppers.addKitRecipe(ISmartHoppersRegistrar.Category.FINISHING, 
                				recipe.id, new ItemStack[]{ recipe.inputs }, recipe.output_kit);
            }
        }
    }
}
