/*
 * Creates the squid items (raw and cooked squid, squid on a stick, ink pearl shard and ink pearl)
 * and connects them to the ore dictionary, brewing, recipes, an achievement and render models.
 * Each hook reads the static fields in VfpObj that doBuildPrimaryObjects fills, so that method has
 * to run before the other hooks. Brewing conversions are added only when the config allows them.
 * Models are registered only when the runtime has a UI.
 */
package org.oblevik.mcmods.vfp.meats;

import com.google.common.base.Predicate;

import net.minecraft.init.PotionTypes;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionHelper;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPotionTypes;
import org.oblevik.mcmods.vfp.core.VfpAchievements;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRewards;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

public class SquidItems extends VfpBuildHelperSupport {
    @Override
    protected String categoryName() { return "Squidd"; }

    @Override
    public void doBuildPrimaryObjects(FMLStateEvent event, VfpRuntime runtime) {
        VfpObj.Squid_Raw_obj = VfpBuilder.newWolfFood(VfpOid.Squidd_Raw, LikeFood.uncooked_squid);
        VfpObj.Squid_Cooked_obj = VfpBuilder.newFood(VfpOid.Squidd_Cooked, LikeFood.squid);
        VfpObj.Ink_Pearl_Shard_obj = VfpBuilder.newMisc(VfpOid.Ink_Pearl_Shard);
        VfpObj.Ink_Pearl_obj = VfpBuilder.newMisc(VfpOid.Ink_Pearl);
        VfpObj.Squid_OnStick_obj = VfpBuilder.newFood(VfpOid.Squidd_On_A_Stick, LikeFood.squid_on_stick);
        // The squid-on-a-stick recipe matches the seafood name registered on the next line, so any
        // two items under that name fill its two seafood slots.
        OreDictionary.registerOre("ingredientKebabAdventure", VfpObj.Squid_Raw_obj);
        OreDictionary.registerOre("ingredientKebabSeafood", VfpObj.Squid_Cooked_obj);
        // Each conversion maps an input potion type and a matching ingredient to an output type. A
        // shard turns either of two vanilla potion types into WATER_NATIVE. Another shard, or the
        // shared duration-extender predicate, then turns WATER_NATIVE into LONG_WATER_NATIVE.
        if (runtime.getConfig().includePotionBrewing()) {
            // Matches stacks of the shard item, so the same predicate works for all three shard
            // conversions.
            Predicate<ItemStack> is_inkpearl = new PotionHelper.ItemPredicateInstance(VfpObj.Ink_Pearl_Shard_obj);
            PotionHelper.func_185204_a(PotionTypes.field_185233_e, is_inkpearl, VfpPotionTypes.WATER_NATIVE);
            PotionHelper.func_185204_a(PotionTypes.field_185232_d, is_inkpearl, VfpPotionTypes.WATER_NATIVE);
            PotionHelper.func_185204_a(VfpPotionTypes.WATER_NATIVE, is_inkpearl, VfpPotionTypes.LONG_WATER_NATIVE);
            PotionHelper.func_185204_a(VfpPotionTypes.WATER_NATIVE, MinecraftGlue.IS_DURATION_EXTENDER, VfpPotionTypes.LONG_WATER_NATIVE);
        }
    }

    @Override
    public void doInitLikeFoods(VfpRuntime runtime) {
        // Links each LikeFood entry to the item built earlier. This reads the VfpObj fields, so it
        // has to run after doBuildPrimaryObjects.
        LikeFood.squid.food().item(VfpObj.Squid_Cooked_obj);
        LikeFood.uncooked_squid.food().item(VfpObj.Squid_Raw_obj);
        LikeFood.squid_on_stick.food().item(VfpObj.Squid_OnStick_obj);
    }

    @Override
    public void doBuildRecipes(VfpRuntime runtime) {
        // The experience comes from the raw LikeFood entry, so the two values cannot drift apart.
        GameRegistry.addSmelting(VfpObj.Squid_Raw_obj, new ItemStack(VfpObj.Squid_Cooked_obj), LikeFood.uncooked_squid.smeltExperience());
        // Shapeless, so the slots can be in any order: one wood stick, two seafood items and one
        // small salt portion give one squid on a stick.
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Squid_OnStick_obj), "stickWood", "ingredientKebabSeafood", "ingredientKebabSeafood", "portionSaltSmall"));
        // Four shards placed on the edges around a cooked cactus give two ink pearls. The next
        // recipe does the same with chorus fruit in the centre, so either one works.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(VfpObj.Ink_Pearl_obj,2), " s ", "sgs", " s ", 'g', VfpObj.Cooked_Cactus_obj, 's', VfpObj.Ink_Pearl_Shard_obj));
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(VfpObj.Ink_Pearl_obj,2), " s ", "scs", " s ", 'c', MinecraftGlue.Items_chorus_fruit, 's', VfpObj.Ink_Pearl_Shard_obj));
        // Closes the chain from shards to pearls to a vanilla ender pearl, giving 0.1 experience
        // per smelt.
        GameRegistry.addSmelting(VfpObj.Ink_Pearl_obj, new ItemStack(MinecraftGlue.Items_ender_pearl), 0.1F);
    }

    @Override
    public void doBuildAchievementList(FMLStateEvent event, VfpRuntime runtime) {
        // Crafting an ink pearl grants the PearlJammin achievement.
        VfpRewards.addRewardingCraftItem(VfpObj.Ink_Pearl_obj, VfpAchievements.Id.PearlJammin);
    }

    @Override
    public void doInitRenderModels(FMLStateEvent event, VfpRuntime runtime) {
        // Model setup is skipped when there is no UI, since there is nothing to render.
        if (runtime.hasUI()) {
            runtime.doRenderSetupOrFail(VfpOid.Squidd_Raw, VfpObj.Squid_Raw_obj);
            runtime.doRenderSetupOrFail(VfpOid.Squidd_Cooked, VfpObj.Squid_Cooked_obj);
            runtime.doRenderSetupOrFail(VfpOid.Squidd_On_A_Stick, VfpObj.Squid_OnStick_obj);
            runtime.doRenderSetupOrFail(VfpOid.Ink_Pearl_Shard, VfpObj.Ink_Pearl_Shard_obj);
            runtime.doRenderSetupOrFail(VfpOid.Ink_Pearl, VfpObj.Ink_Pearl_obj);
        }
    }
}
