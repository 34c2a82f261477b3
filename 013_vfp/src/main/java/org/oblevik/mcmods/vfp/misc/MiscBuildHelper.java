/*
 * Creates the shared miscellaneous items into VfpObj fields and gives them, and a few vanilla
 * items, ore-dictionary names. It also adds two fishing catches, two recipes and the render
 * models. The primary build must come before doBuildRecipes(), which reads VfpObj.Red_Flint_obj
 * and VfpObj.Food_Cutter_obj. doDefineLoot() reads two VfpObj fields that this class does not set,
 * so they must already be assigned by then.
 */
package org.oblevik.mcmods.vfp.misc;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpCraftOnlyItem;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

/**
 * Always the last builder: the odds and ends the others share (red flint, calf stomach, the
 * food cutter, vanilla stacks they name), their ore names, and VFP's fishing catches.
 */
public final class MiscBuildHelper extends VfpBuildHelperSupport {

    @Override
    protected String categoryName() {
        return "Misc";
    }

    @Override
    public void doBuildPrimaryObjects(FMLStateEvent event, VfpRuntime runtime) {
        VfpObj.Red_Flint_obj = VfpBuilder.newMisc(VfpOid.Red_Flint);
        VfpObj.Calf_Stomach_obj = VfpBuilder.newMisc(VfpOid.Calf_Stomach);
        VfpObj.Food_Cutter_obj = new VfpCraftOnlyItem(VfpOid.Food_Cutter).autoregister();
        // This is the vanilla dye at metadata 15, which is bone meal.
        VfpObj.Bonemeal_obj = new ItemStack(MinecraftGlue.Items_dye, 1, 15);
        VfpObj.Sunflower_plant_obj = Item.func_150898_a(MinecraftGlue.Blocks_double_plant);
        // Both flints share the name itemRawFlint, so the cutter recipe accepts either one.
        OreDictionary.registerOre("itemRawFlint", MinecraftGlue.Items_flint);
        OreDictionary.registerOre("itemRawFlint", VfpObj.Red_Flint_obj);
        OreDictionary.registerOre("additiveMilkCurdle", VfpObj.Calf_Stomach_obj);
        OreDictionary.registerOre("itemFoodCutter", VfpObj.Food_Cutter_obj);
        OreDictionary.registerOre("foodPotato", MinecraftGlue.Items_potato);
        OreDictionary.registerOre("foodPotato", MinecraftGlue.Items_baked_potato);
        OreDictionary.registerOre("portionMilkLarge", MinecraftGlue.Items_milk_bucket);
    }

    @Override
    public void doDefineLoot(VfpRuntime runtime) {
        // Each catch is keyed by its object id's fmlid; the fishing test looks them up as
        // small_bone and ink_pearl_shard.
        MinecraftGlue.Fishing.createJunk(VfpOid.Small_Bone.fmlid(), VfpObj.Small_Bone_obj);
        MinecraftGlue.Fishing.createUncommon(VfpOid.Ink_Pearl_Shard.fmlid(), VfpObj.Ink_Pearl_Shard_obj);
    }

    @Override
    public void doBuildRecipes(VfpRuntime runtime) {
        // The shape is one column, flint over a stick. A shaped recipe one slot wide matches in
        // whichever column it is laid.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(VfpObj.Food_Cutter_obj), "f", "s", 'f', "itemRawFlint", 's', "stickWood"));
        // Smelting red flint gives back one vanilla flint and pays 0.1 experience.
        GameRegistry.addSmelting(VfpObj.Red_Flint_obj, new ItemStack(MinecraftGlue.Items_flint), 0.1f);
    }

    @Override
    public void doInitRenderModels(FMLStateEvent event, VfpRuntime runtime) {
        // Models are set up only where the runtime has a UI; anywhere else this method does
        // nothing.
        if (runtime.hasUI()) {
            runtime.doRenderSetupOrFail(VfpOid.Red_Flint, VfpObj.Red_Flint_obj);
            runtime.doRenderSetupOrFail(VfpOid.Calf_Stomach, VfpObj.Calf_Stomach_obj);
            runtime.doRenderSetupOrFail(VfpOid.Food_Cutter, VfpObj.Food_Cutter_obj);
        }
    }
}
