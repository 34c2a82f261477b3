package org.oblevik.mcmods.superblocks.buckets;

import net.minecraftforge.fml.common.Optional;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHopperRecipesBuilder;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;

/**
 * Implementation of <code>ISmartHopperRecipesBuilder</code> routine which is
 * used to enable the SuperBlocks/SuperBuckets-built autocrafting 'recipes'
 * in the base SmartHoppers mod.
 * <p>
 * Since this is an installable delegate object (even though there is just one
 * 'instance') the actual SuperBucketsBuilder instance (i.e. static field) MUST
 * be initialized before this class (including its members) are referenced and
 * initialized.
 * 
 * @see ISmartHopperRecipesBuilder
 */
@Optional.Interface(iface = "org.oblevik.mcmods.smarthoppers.apis.ISmartHopperRecipesBuilder", modid = "smarthoppers")
public final class HoardercraftRecipesInstaller implements ISmartHopperRecipesBuilder {

    @Override
    public final void addSmartHopperRecipes(final ISmartHoppersRegistrar smarthoppers) {
        // The buckets builder supplies only keep and recycling entries here.
        final HcbBucketsBuilder sbb = HcbBucketsBuilder.getBuilderInstance();
        // Throws NullPointerException when the buckets builder is not installed before
        // SmartHoppers calls back.
        Validate.notNull(sbb, "The SuperBucketsBuilder instance MUST be installed when smarthopper callbacks triggered!");
        // categories: 3=always kept, 4=recycling
        for (final AutocraftRecipe recipe : sbb.getAutocraftableRecipes())
            if (recipe.category==3)
            	smarthoppers.addAlwaysKept(recipe.inputs);
            else if (recipe.category==4)
            	smarthoppers.addHopperRecipe6(ISmartHoppersRegistrar.Category.RECYCLING, recipe.id, recipe.inputs, recipe.output);
    }
}
