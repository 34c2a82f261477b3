/*
 * Builds the natron and trona content: an ore world generator when the config allows it, the
 * crystal, ingot, ore-block, baking soda and pantry-block objects, their recipes and their render
 * models. doBuildPrimaryObjects stores every object in shared static VfpObj fields, and
 * doBuildRecipes and doInitRenderModels read them back, so the primary build must run before
 * either. The recipes also use Drying_Agent_obj and Sunflower_plant_obj, which this helper never
 * assigns, so those fields must already be set when recipes are built.
 */
package org.oblevik.mcmods.vfp.agents;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpOreBlock;
import org.oblevik.mcmods.vfp.common.VfpPantryBlock;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

/**
 * The build helper for Natron (trona) related elements.
 */
final class CarbonationBuildHelper extends VfpBuildHelperSupport {

    @Override
    protected String categoryName() {
        // Used as the category for the baking soda block recipe; the natron ingot recipe passes
        // the same text as a literal instead.
        return "Carbonation";
    }

    @Override
    public void doBuildEventBusHandlers(FMLStateEvent event, VfpRuntime runtime) {
        // The generator is registered only when ore generation is enabled, and its own importance
        // value is passed as the registration weight.
        if (runtime.getConfig().isOreGenerationEnabled()) {
            TronaOreWorldGenerator wg = TronaOreWorldGenerator.create(runtime.getConfig());
            GameRegistry.registerWorldGenerator(wg,wg.importance());
        }
    }
    
    @Override
    public void doBuildPrimaryObjects(final FMLStateEvent event, final VfpRuntime runtime) {
        VfpObj.Natron_Crystals_obj = VfpBuilder.newItem(VfpOid.Natron_Crystals);
        VfpObj.Natron_Ingot_obj = VfpBuilder.newStorageItem(VfpOid.Natron_Ingot);
        // Each ore block drops a stack of its own crystals: natron ore gives 2 and trona ore gives
        // 3, while the trailing Integer, 1 for natron and 5 for trona, is passed straight to
        // VfpOreBlock.
        VfpObj.Natron_OreBlock_obj = new VfpOreBlock(VfpOid.Natron_Ore,MinecraftGlue.Blocks_stone,
                new ItemStack(VfpObj.Natron_Crystals_obj,2),Integer.valueOf(1)
            ).autoregister();
        // Registering under "oreNatron" and "oreTrona" lets ore-dictionary recipes match these
        // blocks by name rather than by object.
        OreDictionary.registerOre("oreNatron",VfpObj.Natron_OreBlock_obj);
        VfpObj.Trona_Crystals_obj = VfpBuilder.newItem(VfpOid.Trona_Crystals);
        VfpObj.Trona_OreBlock_obj = new VfpOreBlock(VfpOid.Trona_Ore,MinecraftGlue.Blocks_stone,
                new ItemStack(VfpObj.Trona_Crystals_obj,3),Integer.valueOf(5)
            ).autoregister();
        OreDictionary.registerOre("oreTrona",VfpObj.Trona_OreBlock_obj);
        VfpObj.Baking_Soda_obj = VfpBuilder.newAdditive(VfpOid.Baking_Soda);
        // This block is paired with baking soda in the two-way STANDARD_BLOCK recipe added in
        // doBuildRecipes.
        VfpObj.Baking_Soda_Pantry_Block_obj = new VfpPantryBlock(VfpOid.Baking_Soda_Pantry_Block,
                MinecraftGlue.Blocks_sand,VfpObj.Baking_Soda_obj).autoregister();
    }
    
    /**
     * Both drying-agent routes yield DENSE_CRYSTAL_BATCH items, and the trona recycle turns one
     * trona crystal plus one baking soda into 3 baking soda, a net gain of 2.
     */
    @Override
    public void doBuildRecipes(final VfpRuntime runtime) {
        // natron crystals -> ingot
        VfpBuilder.autorecipe("Carbonation",
            VfpCapacity.PORTABLE, 
            VfpObj.Natron_Crystals_obj,
            VfpObj.Natron_Ingot_obj,
            VfpObj.Natron_Crystals_obj);
        // natron crystals -> baking soda
        GameRegistry.addRecipe(new ShapelessOreRecipe(
                new ItemStack(VfpObj.Baking_Soda_obj,VfpCapacity.CRYSTAL_BATCH.count()),
                new Object[] { VfpObj.Natron_Crystals_obj }));
        // seeds + natron crystals -> drying agent
        Item[] seeds={MinecraftGlue.Items_wheat_seeds, MinecraftGlue.Items_melon_seeds, 
                      MinecraftGlue.Items_pumpkin_seeds};
        // One shaped recipe is added per seed type, three in all; each places eight seeds around a
        // single natron crystal in a 3x3 grid.
        for(Item seed: seeds) {
            GameRegistry.addRecipe(new ShapedOreRecipe(
                   new ItemStack(VfpObj.Drying_Agent_obj,VfpCapacity.DENSE_CRYSTAL_BATCH.count()), new Object[] {
                     "xxx", "xcx", "xxx", 
                      Character.valueOf('x'),seed, Character.valueOf('c'),VfpObj.Natron_Crystals_obj}));
        }
        // sunflower + natron crystals -> drying agent
        GameRegistry.addRecipe(new ShapelessOreRecipe(
                new ItemStack(VfpObj.Drying_Agent_obj,VfpCapacity.DENSE_CRYSTAL_BATCH.count()),
                new Object[] { VfpObj.Natron_Crystals_obj, VfpObj.Sunflower_plant_obj }));
        // recycle trona -> baking soda
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Baking_Soda_obj,3), 
                                   new Object[]
                                   { VfpObj.Trona_Crystals_obj, VfpObj.Baking_Soda_obj }));
        // soda block <-> soda
        VfpBuilder.autorecipe(categoryName(),
                VfpCapacity.STANDARD_BLOCK,
                VfpObj.Baking_Soda_obj,
                VfpObj.Baking_Soda_Pantry_Block_obj,
                VfpObj.Baking_Soda_obj);
    }
    
    @Override
    public void doInitRenderModels(final FMLStateEvent event, final VfpRuntime runtime) {
        // When hasUI is false, no render model is set up; otherwise each of the seven objects from
        // doBuildPrimaryObjects is bound to its oid.
        if (runtime.hasUI()) {
            runtime.doRenderSetupOrFail(VfpOid.Natron_Crystals,VfpObj.Natron_Crystals_obj);
            runtime.doRenderSetupOrFail(VfpOid.Natron_Ingot,VfpObj.Natron_Ingot_obj);
            runtime.doRenderSetupOrFail(VfpOid.Natron_Ore,VfpObj.Natron_OreBlock_obj);
            runtime.doRenderSetupOrFail(VfpOid.Trona_Crystals,VfpObj.Trona_Crystals_obj);
            runtime.doRenderSetupOrFail(VfpOid.Trona_Ore,VfpObj.Trona_OreBlock_obj);
            runtime.doRenderSetupOrFail(VfpOid.Baking_Soda,VfpObj.Baking_Soda_obj);
            runtime.doRenderSetupOrFail(VfpOid.Baking_Soda_Pantry_Block,VfpObj.Baking_Soda_Pantry_Block_obj);
        }
    }
}
