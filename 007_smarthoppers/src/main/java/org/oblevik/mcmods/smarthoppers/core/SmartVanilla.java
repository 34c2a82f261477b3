/*
 * Registers the mod's built-in recipe data for vanilla items and blocks with SmartHopperRecipes:
 * storage (compacting) pairs, supplies and finishing autocraft recipes, recycle breakdowns, named
 * filter lists and recycle-sign crafting-table recipes. Callers drive it in two stages:
 * earlyrecipes registers what needs no Forge registry, and laterrecipes adds the XP, late
 * recycling and crafting-table recipes once an IRecipe registry is available. Most groups are
 * gated by SmartHoppersConfig flags, so a disabled feature registers nothing for its group.
 * autoscan can then walk the live crafting recipe list and add storage recipes for shaped recipes
 * that pack one item into a block that crafts back into the same count. addFilterListRecipes is a
 * separate package-level entry that builds the named filter lists and, when mod recipes are
 * included, also hands them to the config.
 */
package org.oblevik.mcmods.smarthoppers.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockPrismarine;
import net.minecraft.block.BlockQuartz;
import net.minecraft.block.BlockRedSandstone;
import net.minecraft.block.BlockSand;
import net.minecraft.block.BlockSandStone;
import net.minecraft.block.BlockStone;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.BlockStoneSlabNew;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.PotionTypes;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.potion.PotionUtils;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.registries.IForgeRegistry;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.ModInfo;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.stamper.ItemSelectionInventory;
import org.oblevik.mcmods.smarthoppers.xp.XpPortionItem;
import org.oblevik.mcmods.smarthoppers.xp.XpType;

/**
 * Seed Vanilla implicitly defined items and recipes.
 */
public final class SmartVanilla {

    /**
     * Metadata value used throughout as "any variant": an ItemStack built with it stands for every
     * damage/subtype of that item, which is the wildcard value the Forge ore dictionary uses.
     */
    private static final int ANY_TYPE = 32767;
    /**
     * One shared apple stack, created once when the class loads.
     */
    private static final ItemStack _APPLE = new ItemStack(MinecraftGlue.Items_apple);

    /**
     * Hands back the shared _APPLE instance itself, so a caller that changes its count or data
     * changes it for every later caller too.
     */
    static final ItemStack anApple() { return _APPLE; }

    /**
     * Enables the early, non-Forge-specific recipes only.
     * 
     * @param config runtime configuration options
     */
    public static final void earlyrecipes(SmartHoppersConfig config) {
        // Runs first so the "shulkerbox" ore entry exists before any recipe that names it; the
        // crafting-table recipe in laterrecipes uses SHULKERBOX as an ingredient.
        initShulkerboxForgeList(config);
        addStorageRecipes(config);
        addAutoCraftRecipes(config);
        addRecycleRecipes(config);
        // Prints the registry state after all four early groups, so the dump shows storage,
        // autocraft and recycle recipes together.
        if (config.isDebugMode())
		    SmartHopperRecipes.dumpState("VANILLA RECIPES, EARLY-STAGE");
    }

    /**
     * Adds the Forge-dependent recipes.
     * 
     * @param config runtime configuration
     * @param recipes recipe registry that receives the crafting table recipes
     */
    public static final void laterrecipes(SmartHoppersConfig config, IForgeRegistry<IRecipe> recipes) {
        // Order matters only where these groups overlap; each helper checks its own config flags,
        // so with recycling and autocrafting both off this stage still registers the XP fragment
        // and melon storage recipes.
        addAutoCraftXpRecipes(config);
        // Recycle recipes that need Forge-time lookups (universal bucket, tool and armor items,
        // ore names such as nuggetDiamond) are added here rather than in addRecycleRecipes.
        addLateRecycleRecipes(config, recipes);
        // Only this call uses the recipes registry; the other two write into SmartHopperRecipes.
        addRecylingCraftTableRecipes(config, recipes);
    }

    /**
     * Adds default storage/compacting recipes for vanilla items and blocks.
     */
    private static final void addStorageRecipes(SmartHoppersConfig config) {
        // Each call pairs a constituent stack, whose count is how many are packed, with the
        // composite stack they pack into; here 9 coal of metadata 0 make one coal block.
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_coal, 9, 0), new ItemStack(MinecraftGlue.Blocks_coal_block));
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_wheat, 9), new ItemStack(MinecraftGlue.Blocks_hay_block));
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_iron_ingot, 9), new ItemStack(MinecraftGlue.Blocks_iron_block));
        // Nuggets and ingots form a two-level chain: 9 nuggets pack into 1 ingot, and 9 ingots
        // (the line above) pack into 1 block.
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_iron_nugget, 9), new ItemStack(MinecraftGlue.Items_iron_ingot));
        // The lapis constituent is the dye item at the BLUE colour's dye metadata, not a separate
        // item, so the stack needs that metadata to match.
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_dye, 9, EnumDyeColor.BLUE.func_176767_b()), new ItemStack(MinecraftGlue.Blocks_lapis_block));
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_redstone, 9), new ItemStack(MinecraftGlue.Blocks_redstone_block));
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_gold_ingot, 9), new ItemStack(MinecraftGlue.Blocks_gold_block));
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_gold_nugget, 9), new ItemStack(MinecraftGlue.Items_gold_ingot));
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_diamond, 9), new ItemStack(MinecraftGlue.Blocks_diamond_block));
        // Clay and snowballs pack four to a block rather than nine.
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_clay_ball, 4), new ItemStack(MinecraftGlue.Blocks_clay));
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_snowball, 4), new ItemStack(MinecraftGlue.Blocks_snow));
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_slime_ball, 9), new ItemStack(MinecraftGlue.Blocks_slime_block));
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_emerald, 9), new ItemStack(MinecraftGlue.Blocks_emerald_block));
        // The bone block packs from nine dye items at WHITE's dye metadata.
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_dye, 9, EnumDyeColor.WHITE.func_176767_b()), new ItemStack(MinecraftGlue.Blocks_bone_block));
        SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_melon, 9), new ItemStack(MinecraftGlue.Blocks_melon_block));
        // These four-to-one and extra compaction pairs are skipped when the config says the
        // vanilla baseline is replaced, leaving only the nine-to-one style pairs above.
        if (!config.isVanillaBaselineReplaced()) {
            SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_string, 4), new ItemStack(MinecraftGlue.Blocks_wool));
            SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_glowstone_dust, 4), new ItemStack(MinecraftGlue.Blocks_glowstone));
            SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_magma_cream, 4), new ItemStack(MinecraftGlue.Blocks_magma));
            SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_prismarine_shard, 4), new ItemStack(MinecraftGlue.Blocks_prismarine));
            // Prismarine shards appear twice: 4 shards give the default prismarine block and 9
            // give the variant selected by a BlockPrismarine metadata constant, so the two pairs
            // differ only in count and output.
            SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_prismarine_shard, 9), new ItemStack(MinecraftGlue.Blocks_prismarine, 1, BlockPrismarine.field_176333_M));
            // Snow, ice and packed ice form a chain of four-to-one steps, where 16 snow blocks end
            // as one packed ice after two packings.
            SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Blocks_snow, 4), new ItemStack(MinecraftGlue.Blocks_ice));
            SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Blocks_ice, 4), new ItemStack(MinecraftGlue.Blocks_packed_ice));
            SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_brick, 4), new ItemStack(MinecraftGlue.Blocks_brick_block));
            // Vanilla entries that MinecraftGlue has no alias for are taken directly from the
            // Items and Blocks registries.
            SmartHopperRecipes.addStorageRecipe(new ItemStack(Items.field_151130_bT, 4), new ItemStack(Blocks.field_150385_bj));
            SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Items_nether_wart, 9), new ItemStack(Blocks.field_189878_dg));
            SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Blocks_brown_mushroom, 9), new ItemStack(MinecraftGlue.Blocks_brown_mushroom_block));
            SmartHopperRecipes.addStorageRecipe(new ItemStack(MinecraftGlue.Blocks_red_mushroom, 9), new ItemStack(MinecraftGlue.Blocks_red_mushroom_block));
        }
    }

    /**
     * Add in first round of autocrafting for immediate non-xp feedback.
     */
    private static final void addAutoCraftRecipes(SmartHoppersConfig config) {
        // All supplies recipes here, and the finishing recipes, exist only when autocrafting is
        // switched on.
        if (config.isAutocraftingEnabled()) {
            // The finishing helper re-checks the same flag itself, so it stays gated even if
            // called from elsewhere.
            addBlockFinishingRecipes(config);
            //--- auto-crafting only supplies recipes
            SmartHopperRecipes.addRecipe(ISmartHoppersRegistrar.Category.SUPPLIES, (String) null, new ItemStack[]{new ItemStack(MinecraftGlue.Items_stick, 4)}, "2#plankWood");
            // In addSuppliesRecipe the last stack is the result and those before it are inputs, as
            // the book recipe below shows: 3 paper plus 1 leather give 1 book.
            SmartHopperRecipes.addSuppliesRecipe(new ItemStack(MinecraftGlue.Items_reeds, 3), new ItemStack(MinecraftGlue.Items_paper, 3));
            // One bone gives 3 of the dye at WHITE's metadata.
            SmartHopperRecipes.addSuppliesRecipe(new ItemStack(MinecraftGlue.Items_bone), new ItemStack(MinecraftGlue.Items_dye, 3, EnumDyeColor.WHITE.func_176767_b()));
            SmartHopperRecipes.addSuppliesRecipe(new ItemStack(MinecraftGlue.Blocks_glass, 3), new ItemStack(MinecraftGlue.Items_glass_bottle, 3));
            SmartHopperRecipes.addSuppliesRecipe(new ItemStack(MinecraftGlue.Blocks_slime_block), new ItemStack(MinecraftGlue.Items_slime_ball, 9));
            SmartHopperRecipes.addSuppliesRecipe(new ItemStack(MinecraftGlue.Blocks_wool), new ItemStack(MinecraftGlue.Items_string, 4));
            SmartHopperRecipes.addSuppliesRecipe(new ItemStack(MinecraftGlue.Items_paper, 3), new ItemStack(MinecraftGlue.Items_leather), new ItemStack(MinecraftGlue.Items_book));
            SmartHopperRecipes.addSuppliesRecipe(new ItemStack(MinecraftGlue.Items_blaze_rod), new ItemStack(MinecraftGlue.Items_blaze_powder, 2));
            // The result is a water-bottle item stack that PotionUtils tags with a potion type
            // from PotionTypes, so the output carries potion data rather than being a bare bottle.
            SmartHopperRecipes.addSuppliesRecipe(new ItemStack(MinecraftGlue.Items_snowball), new ItemStack(MinecraftGlue.Items_empty_bottle), PotionUtils.func_185188_a(new ItemStack(MinecraftGlue.Items_potion_water), PotionTypes.field_185230_b));
        }
    }

    /**
     * Adds finishing recipes that turn raw blocks into processed ones, each as input stack then
     * output stack; counts encode the ratio, such as 4 stone to 4 stone bricks or 1 log to 4
     * planks.
     */
    private static final void addBlockFinishingRecipes(SmartHoppersConfig config) {
        if (config.isAutocraftingEnabled()) {
            //--- basic block finishing only
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_stone, 4, BlockStone.EnumType.STONE.func_176642_a()), new ItemStack(MinecraftGlue.Blocks_stonebrick, 4));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_stone, 4, BlockStone.EnumType.DIORITE.func_176642_a()), new ItemStack(MinecraftGlue.Blocks_stone, 4, BlockStone.EnumType.DIORITE_SMOOTH.func_176642_a()));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_stone, 4, BlockStone.EnumType.GRANITE.func_176642_a()), new ItemStack(MinecraftGlue.Blocks_stone, 4, BlockStone.EnumType.GRANITE_SMOOTH.func_176642_a()));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_stone, 4, BlockStone.EnumType.ANDESITE.func_176642_a()), new ItemStack(MinecraftGlue.Blocks_stone, 4, BlockStone.EnumType.ANDESITE_SMOOTH.func_176642_a()));
            // Four sand of the SAND type give one sandstone; red sand is handled separately below
            // with its own metadata.
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_sand, 4, BlockSand.EnumType.SAND.func_176688_a()), new ItemStack(MinecraftGlue.Blocks_sandstone));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_sandstone, 4), new ItemStack(MinecraftGlue.Blocks_sandstone, 4, BlockSandStone.EnumType.SMOOTH.func_176675_a()));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_sand, 4, BlockSand.EnumType.RED_SAND.func_176688_a()), new ItemStack(MinecraftGlue.Blocks_red_sandstone));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_red_sandstone, 4), new ItemStack(MinecraftGlue.Blocks_red_sandstone, 4, BlockRedSandstone.EnumType.SMOOTH.func_176827_a()));
            // Each wood type maps its log metadata to the planks of the same BlockPlanks type, one
            // log to four planks.
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_log, 1, BlockPlanks.EnumType.OAK.func_176839_a()), new ItemStack(MinecraftGlue.Blocks_planks, 4, BlockPlanks.EnumType.OAK.func_176839_a()));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_log, 1, BlockPlanks.EnumType.BIRCH.func_176839_a()), new ItemStack(MinecraftGlue.Blocks_planks, 4, BlockPlanks.EnumType.BIRCH.func_176839_a()));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_log, 1, BlockPlanks.EnumType.SPRUCE.func_176839_a()), new ItemStack(MinecraftGlue.Blocks_planks, 4, BlockPlanks.EnumType.SPRUCE.func_176839_a()));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_log, 1, BlockPlanks.EnumType.JUNGLE.func_176839_a()), new ItemStack(MinecraftGlue.Blocks_planks, 4, BlockPlanks.EnumType.JUNGLE.func_176839_a()));
            // The second log block numbers its variants from zero, so the planks metadata is
            // shifted down by 4 for log2; with ACACIA at 4 this gives log2 metadata 0, and 4 + 4 -
            // 4 restores planks metadata 4.
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_log2, 1, BlockPlanks.EnumType.ACACIA.func_176839_a() - 4), new ItemStack(MinecraftGlue.Blocks_planks, 4, 4 + BlockPlanks.EnumType.ACACIA.func_176839_a() - 4));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_log2, 1, BlockPlanks.EnumType.DARK_OAK.func_176839_a() - 4), new ItemStack(MinecraftGlue.Blocks_planks, 4, 4 + BlockPlanks.EnumType.DARK_OAK.func_176839_a() - 4));
            // Brick items and nether brick items pack four to one block here as finishing steps as
            // well as storage pairs.
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Items_brick, 4), new ItemStack(MinecraftGlue.Blocks_brick_block, 1));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(Items.field_151130_bT, 4), new ItemStack(Blocks.field_150385_bj, 1));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Items_quartz, 4), new ItemStack(Blocks.field_150371_ca, 1));
            // The same prismarine pairs as in the storage list, repeated here so they also exist
            // under the finishing category.
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Items_prismarine_shard, 4), new ItemStack(MinecraftGlue.Blocks_prismarine, 1, BlockPrismarine.field_176331_b));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Items_prismarine_shard, 9), new ItemStack(MinecraftGlue.Blocks_prismarine, 1, BlockPrismarine.field_176333_M));
            // Nine dye items at WHITE's metadata finish into one bone block, matching the storage
            // pair.
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Items_dye, 9, EnumDyeColor.WHITE.func_176767_b()), new ItemStack(MinecraftGlue.Blocks_bone_block, 1));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Items_nether_wart, 9), new ItemStack(Blocks.field_189878_dg, 1));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(Items.field_185162_cT, 4), new ItemStack(Blocks.field_185767_cT, 1));
            SmartHopperRecipes.addFinishingRecipe(new ItemStack(MinecraftGlue.Blocks_end_stone, 4), new ItemStack(Blocks.field_185772_cY, 1));
        }
    }

    /**
     * Registers recycle breakdowns for a metal armor set plus weapon and horse armor, giving
     * nugget counts through a placeholder keyed by the nugget ore name: weapon 9, helmet 34,
     * chestplate 60, leggings 47, boots 27, horse armor 40. Any slot passed as null is skipped,
     * and every input uses ANY_TYPE so damaged items match too.
     */
    private static final void addRecycleArmorRecipe(Item weapon, Item helmet, Item chest, Item legging, Item boots, Item horse, String nugget) {
        if (weapon != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(weapon, 1, ANY_TYPE), ItemPlaceholder.create(nugget, 9));
        if (helmet != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(helmet, 1, ANY_TYPE), ItemPlaceholder.create(nugget, 34));
        if (legging != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(legging, 1, ANY_TYPE), ItemPlaceholder.create(nugget, 47));
        if (chest != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(chest, 1, ANY_TYPE), ItemPlaceholder.create(nugget, 60));
        if (boots != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(boots, 1, ANY_TYPE), ItemPlaceholder.create(nugget, 27));
        if (horse != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(horse, 1, ANY_TYPE), ItemPlaceholder.create(nugget, 40));
    }

    /**
     * Overload for sets recycled into whole material items rather than nuggets; there is no weapon
     * slot and each piece has its own amount, and material must be a real item whenever any piece
     * is non-null.
     */
    private static final void addRecycleArmorRecipe(Item helmet, Item chest, Item legging, Item boots, Item horse, Item material, int amount_helmet, int amount_chestplate, int amount_leggings, int amount_boots, int amount_horse) {
        // For leather the call passes 4, 6, 5, 3, 3, so a helmet gives 4 leather and a saddle 3.
        if (helmet != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(helmet, 1, ANY_TYPE), new ItemStack(material, amount_helmet));
        if (legging != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(legging, 1, ANY_TYPE), new ItemStack(material, amount_leggings));
        if (chest != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(chest, 1, ANY_TYPE), new ItemStack(material, amount_chestplate));
        if (boots != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(boots, 1, ANY_TYPE), new ItemStack(material, amount_boots));
        if (horse != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(horse, 1, ANY_TYPE), new ItemStack(material, amount_horse));
    }

    /**
     * Mod-integration overload that resolves item names through the given ModIntegration and does
     * nothing unless the helmet name resolves, using that as the probe for the whole set.
     */
    private static final void addRecycleArmorRecipe(MinecraftGlue.ModIntegration modid, String weapon, String helmet, String chest, String legging, String boots, @Nullable String horse, String nugget) {
        // Only the helmet is checked; other names that fail to resolve come back null and are
        // dropped by the null checks in the Item overload.
        Item test = modid.item(helmet);
        if (test != null)
            addRecycleArmorRecipe(modid.item(weapon), modid.item(helmet), modid.item(chest), modid.item(legging), modid.item(boots), horse != null ? modid.item(horse) : null, nugget);
    }

    /**
     * Tool breakdowns in nuggets: axe and pickaxe 18, shovel 6, hoe 9, each skipped when its item
     * is null.
     */
    private static final void addRecycleToolRecipe(Item axe, Item pickaxe, Item spade, Item hoe, String nugget) {
        if (axe != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(axe, 1, ANY_TYPE), ItemPlaceholder.create(nugget, 18));
        if (pickaxe != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(pickaxe, 1, ANY_TYPE), ItemPlaceholder.create(nugget, 18));
        if (spade != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(spade, 1, ANY_TYPE), ItemPlaceholder.create(nugget, 6));
        if (hoe != null)
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(hoe, 1, ANY_TYPE), ItemPlaceholder.create(nugget, 9));
    }

    /**
     * Unlike the armor overload there is no probe here; each name that fails to resolve is simply
     * skipped by the null checks.
     */
    private static final void addRecycleToolRecipe(MinecraftGlue.ModIntegration modid, String axe, String pickaxe, String spade, String hoe, String nugget) {
        addRecycleToolRecipe(modid.item(axe), modid.item(pickaxe), modid.item(spade), modid.item(hoe), nugget);
    }

    /**
     * Basic tools recycle into sticks only, and there are no null checks here, so all five items
     * must exist.
     */
    private static final void addRecycleNewbToolsetRecipe(Item axe, Item pickaxe, Item spade, Item hoe, Item sword, boolean wood) {
        //wood tools give extra sticks in place of their planks
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(axe, 1, ANY_TYPE), new ItemStack(MinecraftGlue.Items_stick, 2 + (wood ? 3 : 0)));
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(pickaxe, 1, ANY_TYPE), new ItemStack(MinecraftGlue.Items_stick, 2 + (wood ? 3 : 0)));
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(spade, 1, ANY_TYPE), new ItemStack(MinecraftGlue.Items_stick, 2 + (wood ? 1 : 0)));
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(hoe, 1, ANY_TYPE), new ItemStack(MinecraftGlue.Items_stick, 2 + (wood ? 2 : 0)));
        // The sword has one handle stick, so it gives 1 stick, or 1 + 2 = 3 when wooden.
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(sword, 1, ANY_TYPE), new ItemStack(MinecraftGlue.Items_stick, 1 + (wood ? 2 : 0)));
    }

    /**
     * Adds default recycle (reverse crafting) recipes for vanilla items and
     * blocks.
     * 
     * <p>This only adds the &quot;base&quot; recyclings, ie enough atoms to
     * function, et.al.
     */
    private static final void addRecycleRecipes(SmartHoppersConfig config) {
        // Everything below is registered only when recycling is enabled.
        if (config.isRecyclingEnabled()) {
            //--- construction like items--------------
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_lava_bucket), new ItemStack(MinecraftGlue.Items_iron_ingot, 2));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_water_bucket), new ItemStack(MinecraftGlue.Items_iron_ingot, 2));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_milk_bucket), new ItemStack(MinecraftGlue.Items_iron_ingot, 2));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_bucket), new ItemStack(MinecraftGlue.Items_iron_ingot, 2));
            // Base materials such as nuggets, ingots and diamonds are mapped to one of themselves,
            // so they are recycle inputs whose output is unchanged.
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_iron_nugget), new ItemStack(MinecraftGlue.Items_iron_nugget));
            //--- basic materials ----------------------------------------------
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_iron_ingot), new ItemStack(MinecraftGlue.Items_iron_ingot));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_iron_block), new ItemStack(MinecraftGlue.Items_iron_ingot, 9));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150438_bZ), new ItemStack(MinecraftGlue.Items_iron_ingot, 4));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151066_bu), new ItemStack(MinecraftGlue.Items_iron_ingot, 6));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151139_aw), new ItemStack(MinecraftGlue.Items_iron_ingot, 2));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_180400_cw), new ItemStack(MinecraftGlue.Items_iron_ingot, 3));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151111_aL), new ItemStack(MinecraftGlue.Items_iron_ingot, 3));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150408_cc), new ItemStack(MinecraftGlue.Items_iron_ingot));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150319_E), new ItemStack(MinecraftGlue.Items_iron_ingot));
            // These entries give whole ingots or nuggets in fixed counts, such as 9 ingots from an
            // iron block or 9 nuggets from the item here.
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_185159_cQ), new ItemStack(MinecraftGlue.Items_iron_nugget, 9));
            //--- utility only recycling ---------------------------------------
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150411_aY), new ItemStack(MinecraftGlue.Items_iron_nugget, 2));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150448_aq), new ItemStack(MinecraftGlue.Items_iron_nugget, 1));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150331_J), new ItemStack(MinecraftGlue.Items_iron_nugget, 4));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150320_F), new ItemStack(MinecraftGlue.Items_iron_nugget, 4));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_shears), new ItemStack(MinecraftGlue.Items_iron_nugget, 1));
            // This block is matched at any metadata, so every variant yields the same 18 iron
            // ingots.
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150467_bQ, 1, ANY_TYPE), new ItemStack(MinecraftGlue.Items_iron_ingot, 18));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_minecart), new ItemStack(MinecraftGlue.Items_iron_ingot, 3));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151108_aI), new ItemStack(MinecraftGlue.Items_iron_ingot, 3));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151140_bW), new ItemStack(MinecraftGlue.Items_iron_ingot, 7));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150443_bT), new ItemStack(MinecraftGlue.Items_iron_ingot));
            //------gold ----------------------------------------------------------
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_gold_nugget), new ItemStack(MinecraftGlue.Items_gold_nugget));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_gold_ingot), new ItemStack(MinecraftGlue.Items_gold_ingot));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_gold_block), new ItemStack(MinecraftGlue.Items_gold_ingot, 9));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150318_D), new ItemStack(MinecraftGlue.Items_gold_ingot));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151113_aN), new ItemStack(MinecraftGlue.Items_gold_ingot, 3));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150445_bS), new ItemStack(MinecraftGlue.Items_gold_ingot));
            //------diamond basics -----------------------------------------------
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_diamond), new ItemStack(MinecraftGlue.Items_diamond, 1));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_diamond_block), new ItemStack(MinecraftGlue.Items_diamond, 9));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150421_aI), new ItemStack(MinecraftGlue.Items_diamond));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150381_bn), new ItemStack(MinecraftGlue.Items_diamond, 2));
            //------quartz basics ------------------------------------------------
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_quartz), new ItemStack(MinecraftGlue.Items_quartz));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151132_bS), new ItemStack(MinecraftGlue.Items_quartz));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_190976_dk), new ItemStack(MinecraftGlue.Items_quartz));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150453_bW), new ItemStack(MinecraftGlue.Items_quartz, 2));
            // The default quartz block gives 3 quartz while the variant at LINES_Y's metadata
            // below gives 2, so the two are distinguished by metadata.
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150371_ca), new ItemStack(MinecraftGlue.Items_quartz, 3));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150370_cb), new ItemStack(MinecraftGlue.Items_quartz, 4));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150371_ca, 1, BlockQuartz.EnumType.LINES_Y.func_176796_a()), new ItemStack(MinecraftGlue.Items_quartz, 2));
            // The three stone variants are matched by their BlockStone metadata and give quartz:
            // granite 3, diorite 2, andesite 2.
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_stone, 1, BlockStone.EnumType.GRANITE.func_176642_a()), new ItemStack(MinecraftGlue.Items_quartz, 3));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_stone, 1, BlockStone.EnumType.DIORITE.func_176642_a()), new ItemStack(MinecraftGlue.Items_quartz, 2));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_stone, 1, BlockStone.EnumType.ANDESITE.func_176642_a()), new ItemStack(MinecraftGlue.Items_quartz, 2));
            //------obsidian-----------------------------------------------------
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_obsidian), new ItemStack(MinecraftGlue.Blocks_obsidian));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_ender_chest), new ItemStack(MinecraftGlue.Blocks_obsidian, 7));
            //------other utility recyclings ------------------------------------
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151068_bn), new ItemStack(MinecraftGlue.Items_glass_bottle));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151107_aW), new ItemStack(MinecraftGlue.Items_redstone, 2));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150429_aA), new ItemStack(MinecraftGlue.Items_redstone));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150323_B), new ItemStack(MinecraftGlue.Items_redstone));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_magma), new ItemStack(MinecraftGlue.Items_magma_cream, 3));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150367_z), new ItemStack(MinecraftGlue.Items_string, 2));
            // Wool of any colour breaks down to 3 string.
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_wool, 1, ANY_TYPE), new ItemStack(MinecraftGlue.Items_string, 3));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_arrow), new ItemStack(MinecraftGlue.Items_flint));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_tipped_arrow), new ItemStack(MinecraftGlue.Items_flint));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_writable_book), new ItemStack(MinecraftGlue.Items_book));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150342_X), new ItemStack(MinecraftGlue.Items_leather, 2));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151160_bD), new ItemStack(MinecraftGlue.Items_leather));
            // A book recycles to 2 rabbit hide.
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_book), new ItemStack(MinecraftGlue.Items_rabbit_hide, 2));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151059_bz), new ItemStack(MinecraftGlue.Items_blaze_powder));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151061_bv), new ItemStack(MinecraftGlue.Items_blaze_powder));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_glowstone), new ItemStack(MinecraftGlue.Items_glowstone_dust, 3));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150379_bu), new ItemStack(MinecraftGlue.Items_glowstone_dust, 3));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_180398_cJ), new ItemStack(Items.field_179563_cD, 4));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_prismarine), new ItemStack(MinecraftGlue.Items_prismarine_shard, 3));
            // Two prismarine variants chosen by BlockPrismarine metadata constants give 8 and 6
            // shards, against 3 for the default block above.
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_prismarine, 1, BlockPrismarine.field_176333_M), new ItemStack(MinecraftGlue.Items_prismarine_shard, 8));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_prismarine, 1, BlockPrismarine.field_176334_N), new ItemStack(MinecraftGlue.Items_prismarine_shard, 6));
            //--- wooden items back to sticks
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150468_ap), new ItemStack(MinecraftGlue.Items_stick, 5));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151155_ap), new ItemStack(MinecraftGlue.Items_stick, 3));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_bow), new ItemStack(MinecraftGlue.Items_stick, 2));
            // A bed recycles into 2 wool blocks rather than sticks.
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_bed), new ItemStack(MinecraftGlue.Blocks_wool, 2));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_151159_an), new ItemStack(MinecraftGlue.Items_stick, 6));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Items.field_179565_cj), new ItemStack(MinecraftGlue.Items_stick, 5));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_fishing_rod), new ItemStack(MinecraftGlue.Items_stick, 2));
            //--- tnt, clay blocks and stone bricks
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Blocks.field_150335_W), new ItemStack(MinecraftGlue.Items_gunpowder, 4));
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_hardened_clay, 1), new ItemStack(MinecraftGlue.Items_clay_ball, 3));
            // Stained hardened clay of any colour gives 2 clay balls, one fewer than plain
            // hardened clay above.
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_stained_hardened_clay, 1, ANY_TYPE), new ItemStack(MinecraftGlue.Items_clay_ball, 2));
            // Any stone brick variant goes back to one plain stone at STONE's metadata.
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_stonebrick, 1, ANY_TYPE), new ItemStack(MinecraftGlue.Blocks_stone, 1, BlockStone.EnumType.STONE.func_176642_a()));
            //--- nether star recyclings
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Items_nether_star), new ItemStack(MinecraftGlue.Items_nether_star));
            // A beacon yields one nether star, the same as the identity entry for the star itself.
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(MinecraftGlue.Blocks_beacon), new ItemStack(MinecraftGlue.Items_nether_star, 1));
        }
    }

    /**
     * Builds every named filter list; when the config excludes mod recipes the local config is set
     * to null, which makes each init method skip addNamedFilterList and the mod-only harvestDrops
     * list.
     */
    static final void addFilterListRecipes(SmartHoppersConfig config) {
        if (!config.includeModRecipes())
            config = null;
        // The null config only changes this method's local variable; the caller's config object is
        // untouched.
        initXpFilter(config);
        initCropDropsFilter(config);
        initMobDropsFilter(config);
        initPlantDropsFilter(config);
        initMiningDropsFilter(config);
        initFuelsFilter(config);
        initAnyBucketsFilter(config);
    }

    private static final void initXpFilter(SmartHoppersConfig config) {
        // The initial capacity is only a sizing hint; the list holds one entry.
        List<Object> xpDrops = new ArrayList<Object>(10);
        xpDrops.add(new ItemStack(MinecraftGlue.Items_experience_bottle));
        // The same list object is passed first to the config under a name and then to
        // SmartHopperRecipes under the same name.
        if (config != null)
            config.addNamedFilterList("Xp", xpDrops);
        SmartHopperRecipes.addFilterListRecipe("Xp", xpDrops);
    }

    private static final void initCropDropsFilter(SmartHoppersConfig config) {
        List<Object> seedDrops = new ArrayList<Object>(25);
        seedDrops.add(new ItemStack(MinecraftGlue.Items_wheat_seeds));
        seedDrops.add(new ItemStack(MinecraftGlue.Items_pumpkin_seeds));
        seedDrops.add(new ItemStack(MinecraftGlue.Items_melon_seeds));
        seedDrops.add(new ItemStack(MinecraftGlue.Items_beetroot_seeds));
        // The dye entry uses BROWN's dye metadata and, unlike the other seed entries, a count of
        // 9.
        seedDrops.add(new ItemStack(MinecraftGlue.Items_dye, 9, EnumDyeColor.BROWN.func_176767_b()));
        seedDrops.add(new ItemStack(MinecraftGlue.Blocks_chorus_flower));
        if (config != null)
            config.addNamedFilterList("seeds", seedDrops);
        // The seeds list is registered here and afterwards appended into cropDrops by reference.
        SmartHopperRecipes.addFilterListRecipe("seeds", seedDrops);
        List<Object> cropDrops = new ArrayList<Object>(50);
        cropDrops.add(new ItemStack(MinecraftGlue.Items_carrot));
        cropDrops.add(new ItemStack(MinecraftGlue.Items_potato));
        cropDrops.add(new ItemStack(MinecraftGlue.Items_poisonous_potato));
        cropDrops.add(new ItemStack(MinecraftGlue.Items_wheat));
        cropDrops.add(new ItemStack(MinecraftGlue.Blocks_pumpkin));
        cropDrops.add(new ItemStack(MinecraftGlue.Blocks_melon_block));
        cropDrops.add(new ItemStack(MinecraftGlue.Items_melon));
        cropDrops.add(new ItemStack(MinecraftGlue.Blocks_brown_mushroom));
        cropDrops.add(new ItemStack(MinecraftGlue.Blocks_red_mushroom));
        cropDrops.add(new ItemStack(MinecraftGlue.Items_apple));
        cropDrops.add(new ItemStack(MinecraftGlue.Items_nether_wart));
        cropDrops.add(new ItemStack(MinecraftGlue.Items_beetroot));
        cropDrops.add(new ItemStack(MinecraftGlue.Items_chorus_fruit));
        if (config != null)
            config.addNamedFilterList("crops", cropDrops);
        SmartHopperRecipes.addFilterListRecipe("crops", cropDrops);
        // After crops is registered, the same list object is extended with every seed entry and
        // registered again as cropDrops, so that list is crops followed by seeds.
        cropDrops.addAll(seedDrops); // plus seeds
        SmartHopperRecipes.addFilterListRecipe("cropDrops", cropDrops);
        // With mod recipes included, the same list object is cleared and refilled with four
        // ore-dictionary names for harvestDrops; without them no harvestDrops list is made.
        if (config != null) {
            cropDrops.clear();
            cropDrops.add("listAllfruit");
            cropDrops.add("listAllveggie");
            cropDrops.add("listAllseed");
            cropDrops.add("listAllmushroom");
            SmartHopperRecipes.addFilterListRecipe("harvestDrops", cropDrops);
        }
    }

    private static final void initMobDropsFilter(SmartHoppersConfig config) {
        List<Object> hostileDrops = new ArrayList<Object>(50);
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_gunpowder));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_redstone));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_glowstone_dust));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_string));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_spider_eye));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_prismarine_crystals));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_prismarine_shard));
        // ANY_TYPE on fish, sponge and skull makes one entry cover every metadata variant of that
        // item.
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_fish, 1, ANY_TYPE));
        hostileDrops.add(new ItemStack(MinecraftGlue.Blocks_sponge, 1, ANY_TYPE));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_ender_pearl));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_slime_ball));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_bone));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_blaze_rod));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_coal));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_skull, 1, ANY_TYPE));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_stick));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_sugar));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_glass_bottle));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_rotten_flesh));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_potato));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_carrot));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_iron_ingot));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_arrow));
        // A tipped arrow carrying the slowness potion type, built by a MinecraftGlue helper rather
        // than a plain ItemStack.
        hostileDrops.add(MinecraftGlue.Potions.newTippedArrow(MinecraftGlue.PotionType_slowness));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_magma_cream));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_gold_nugget));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_gold_ingot));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_ghast_tear));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_shulker_shell));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_emerald));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_totem));
        hostileDrops.add(new ItemStack(Blocks.field_150380_bt));
        hostileDrops.add(new ItemStack(MinecraftGlue.Items_nether_star));
        if (config != null)
            config.addNamedFilterList("hostileDrops", hostileDrops);
        SmartHopperRecipes.addFilterListRecipe("hostileDrops", hostileDrops);
        List<Object> animalDrops = new ArrayList<Object>(50);
        animalDrops.add(new ItemStack(MinecraftGlue.Items_leather));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_beef));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_cooked_beef));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_bone));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_rabbit_foot));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_rabbit_hide));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_rabbit));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_cooked_rabbit));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_feather));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_egg));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_chicken));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_cooked_chicken));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_porkchop));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_cooked_porkchop));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_mutton));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_cooked_mutton));
        animalDrops.add(new ItemStack(MinecraftGlue.Blocks_wool, 1, ANY_TYPE));
        animalDrops.add(new ItemStack(MinecraftGlue.Items_fish, 1, ANY_TYPE));
        // The BLACK dye metadata entry is the ink-sac drop, as the trailing note says.
        animalDrops.add(new ItemStack(MinecraftGlue.Items_dye, 1, EnumDyeColor.BLACK.func_176767_b())); //squids
        if (config != null)
            config.addNamedFilterList("animalDrops", animalDrops);
        SmartHopperRecipes.addFilterListRecipe("animalDrops", animalDrops);
        // mobDrops reuses the animalDrops list object: animal entries first, then all hostile
        // entries, then snowballs; the animalDrops name was registered before this growth.
        animalDrops.addAll(hostileDrops);
        animalDrops.add(new ItemStack(MinecraftGlue.Items_snowball));
        SmartHopperRecipes.addFilterListRecipe("mobDrops", animalDrops);
    }

    private static final void initPlantDropsFilter(SmartHoppersConfig config) {
        // One list object is reused for three filters, cleared between them: flowers, dye and
        // treeDrops.
        List<Object> drops = new ArrayList<Object>();
        drops.add(new ItemStack(MinecraftGlue.Blocks_yellow_flower, 1, ANY_TYPE));
        drops.add(new ItemStack(MinecraftGlue.Blocks_red_flower, 1, ANY_TYPE));
        // All three flower blocks use ANY_TYPE, so each colour or kind counts.
        drops.add(new ItemStack(MinecraftGlue.Blocks_double_plant, 1, ANY_TYPE));
        if (config != null)
            config.addNamedFilterList("flowers", drops);
        SmartHopperRecipes.addFilterListRecipe("flowers", drops);
        drops.clear();
        // Plain strings in a filter list are ore-dictionary names; the dye filter is a single name
        // and is not given to the config.
        drops.add("dye");
        SmartHopperRecipes.addFilterListRecipe("dye", drops);
        drops.clear();
        drops.add("treeSapling");
        drops.add("logWood");
        drops.add("treeLeaves");
        // treeDrops mixes ore names with one concrete apple stack.
        drops.add(new ItemStack(MinecraftGlue.Items_apple));
        if (config != null)
            config.addNamedFilterList("treeDrops", drops);
        SmartHopperRecipes.addFilterListRecipe("treeDrops", drops);
    }

    private static final void initMiningDropsFilter(SmartHoppersConfig config) {
        // oreBlocks holds only ore-dictionary names; the same list is then extended to form
        // miningLoot.
        List<Object> miningLoot = new ArrayList<Object>(50);
        miningLoot.add("oreDiamond");
        miningLoot.add("oreEmerald");
        miningLoot.add("oreGold");
        miningLoot.add("oreIron");
        miningLoot.add("oreLapis");
        miningLoot.add("oreRedstone");
        miningLoot.add("oreCoal");
        miningLoot.add("oreQuartz");
        miningLoot.add("glowstone");
        if (config != null)
            config.addNamedFilterList("oreBlocks", miningLoot);
        SmartHopperRecipes.addFilterListRecipe("oreBlocks", miningLoot);
        miningLoot.add("gemDiamond");
        miningLoot.add("gemEmerald");
        miningLoot.add("gemQuartz");
        miningLoot.add("gemLapis");
        // miningLoot mixes names, an ItemStack and, two lines down, a raw block object, so these
        // lists accept any of the three kinds.
        miningLoot.add(new ItemStack(MinecraftGlue.Items_coal));
        miningLoot.add("dustRedstone");
        miningLoot.add("dustGlowstone");
        miningLoot.add(MinecraftGlue.Blocks_obsidian);
        if (config != null)
            config.addNamedFilterList("miningLoot", miningLoot);
        SmartHopperRecipes.addFilterListRecipe("miningLoot", miningLoot);
    }

    private static final void initFuelsFilter(SmartHoppersConfig config) {
        List<Object> fuels = new ArrayList<Object>();
        // Any metadata of the coal item counts as fuel alongside ore names and the raw blaze rod
        // item.
        fuels.add(new ItemStack(MinecraftGlue.Items_coal, 1, ANY_TYPE));
        fuels.add("itemLavaBucket");
        fuels.add("logWood");
        fuels.add("stickWood");
        fuels.add(MinecraftGlue.Items_blaze_rod);
        fuels.add("blockCoal");
        if (config != null)
            config.addNamedFilterList("fuel", fuels);
        SmartHopperRecipes.addFilterListRecipe("fuel", fuels);
    }

    private static final void initAnyBucketsFilter(SmartHoppersConfig config) {
        List<Object> buckets = new ArrayList<Object>();
        // Every bucket entry is an ore-dictionary name, so any item registered under those names
        // matches.
        buckets.add("itemEmptyBucket");
        buckets.add("itemLavaBucket");
        buckets.add("itemMilkBucket");
        buckets.add("itemWaterBucket");
        if (config != null)
            config.addNamedFilterList("buckets", buckets);
        SmartHopperRecipes.addFilterListRecipe("buckets", buckets);
    }

    /**
     * Ore-dictionary name shared by the shulker box registration below and the crafting-table
     * recipe that uses it as an ingredient.
     */
    public static final String SHULKERBOX = "shulkerbox";

    /**
     * Registers sixteen Blocks constants under SHULKERBOX, but only when MinecraftGlue reports no
     * ingredient already defined under that name, so an existing entry is left as is.
     */
    private static final void initShulkerboxForgeList(SmartHoppersConfig config) {
        if (!MinecraftGlue.ingredientDefinedLooking(SHULKERBOX)) {
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190977_dl);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190975_dA);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190978_dm);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190979_dn);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190980_do);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190981_dp);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190982_dq);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190983_dr);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190984_ds);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190985_dt);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190986_du);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190987_dv);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190988_dw);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190989_dx);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190990_dy);
            OreDictionary.registerOre(SHULKERBOX, Blocks.field_190991_dz);
        }
    }

    /**
     * Adds lightweight autocrafting and xp portion recipes, plus the xp
     * fragment and xp melon storage recipes.
     */
    private static final void addAutoCraftXpRecipes(SmartHoppersConfig config) {
        // The lightweight autocraft and XP supplies recipes depend on this flag; the fragment and
        // melon storage recipes after the block do not.
        if (config.isAutocraftingEnabled()) {
            //------------ various basic lightweight recipes
            SmartHopperRecipes.addLightweightAutocraftRecipe(new ItemStack(MinecraftGlue.Items_wheat, 3), new ItemStack(MinecraftGlue.Items_bread), 0.2F);
            SmartHopperRecipes.addLightweightAutocraftRecipe(new ItemStack(MinecraftGlue.Items_reeds, 1), new ItemStack(MinecraftGlue.Items_sugar), 0.0F);
            SmartHopperRecipes.addLightweightAutocraftRecipe(new ItemStack(MinecraftGlue.Items_reeds, 3), new ItemStack(MinecraftGlue.Items_paper, 3), 0.2F);
            SmartHopperRecipes.addLightweightAutocraftRecipe(new ItemStack(MinecraftGlue.Items_string, 4), new ItemStack(MinecraftGlue.Blocks_wool), 0.1F);
            SmartHopperRecipes.addLightweightAutocraftRecipe(new ItemStack(MinecraftGlue.Items_rabbit_hide, 4), new ItemStack(MinecraftGlue.Items_leather), 0.3F);
            //------------ xp bottles
            ItemStack xp_portion = XpPortionItem.createUnpackagedXpItems(XpType.XP_BOTTLE.xp1(), -1);
            // The XP portion plus a melon slice makes one xp melon slice, and with a glass bottle
            // it makes one experience bottle.
            SmartHopperRecipes.addSuppliesRecipe(xp_portion, new ItemStack(MinecraftGlue.Items_melon), new ItemStack(Contraptions.xp_melon_slice));
            SmartHopperRecipes.addSuppliesRecipe(xp_portion, new ItemStack(MinecraftGlue.Items_glass_bottle), new ItemStack(MinecraftGlue.Items_experience_bottle));
        }
        //------------ xp fragments
        ItemStack _8Xp_fragment = XpPortionItem.createCompressedXpFragment(1, 1);
        SmartHopperRecipes.addStorageRecipe(XpPortionItem.createUnpackagedXpItems(8, 1, -1), _8Xp_fragment);
        ItemStack _64Xp_fragment = XpPortionItem.createCompressedXpFragment(1, 2);
        // The level-1 stack just passed as an output is then sized to 8 and used as the input for
        // level 2; the level-2 stack is treated the same way for level 3, so 64 level-1 fragments
        // end as one level-3 fragment.
        MinecraftGlue.ItemStacks_setSize(_8Xp_fragment, 8);
        SmartHopperRecipes.addStorageRecipe(_8Xp_fragment, _64Xp_fragment);
        MinecraftGlue.ItemStacks_setSize(_64Xp_fragment, 8);
        SmartHopperRecipes.addStorageRecipe(_64Xp_fragment, XpPortionItem.createCompressedXpFragment(1, 3));
        //-----unpackaged melon chunks
        SmartHopperRecipes.addStorageRecipe(new ItemStack(Contraptions.xp_melon_slice, 6), new ItemStack(Contraptions.xp_melon_superslice));
    }

    /**
     * Forge fills this field with the item registered as forge:bucketFilled during registry
     * injection; it stays null if no such item exists, which the check in addLateRecycleRecipes
     * guards.
     */
    @GameRegistry.ObjectHolder("forge:bucketFilled")
    public static final Item _forgeUniversalBucket = null;

    private static final void addLateRecycleRecipes(SmartHoppersConfig config, IForgeRegistry<IRecipe> recipes) {
        if (config.isRecyclingEnabled()) {
            // Both conditions are needed: the universal bucket must be enabled and the holder must
            // have been filled.
            if (FluidRegistry.isUniversalBucketEnabled() && _forgeUniversalBucket != null) {
                SmartHopperRecipes.addRecycleRecipe(new ItemStack(_forgeUniversalBucket), new ItemStack(MinecraftGlue.Items_iron_ingot, 2));
            }
            // -- wooden and stone tools ---
            addRecycleNewbToolsetRecipe(Items.field_151053_p, Items.field_151039_o, Items.field_151038_n, Items.field_151017_I, Items.field_151041_m, true);
            addRecycleNewbToolsetRecipe(Items.field_151049_t, Items.field_151050_s, Items.field_151051_r, Items.field_151018_J, Items.field_151052_q, false);
            //---- leather armor and saddle -----
            addRecycleArmorRecipe(Items.field_151024_Q, Items.field_151027_R, Items.field_151026_S, Items.field_151021_T, MinecraftGlue.Items_saddle, MinecraftGlue.Items_leather, 4, 6, 5, 3, 3);
            //---- iron armor and tools
            addRecycleArmorRecipe(MinecraftGlue.Items_iron_sword, Items.field_151028_Y, Items.field_151030_Z, Items.field_151165_aa, Items.field_151167_ab, Items.field_151138_bX, "nuggetIron");
            addRecycleToolRecipe(MinecraftGlue.Items_iron_axe, MinecraftGlue.Items_iron_pickaxe, MinecraftGlue.Items_iron_shovel, MinecraftGlue.Items_iron_hoe, "nuggetIron");
            // A second set of four Items pieces also recycles to nuggetIron, with no weapon and no
            // horse armor.
            addRecycleArmorRecipe(null, Items.field_151020_U, Items.field_151023_V, Items.field_151022_W, Items.field_151029_X, null, "nuggetIron");
            //------------- golden same as iron, tools and armor
            addRecycleArmorRecipe(MinecraftGlue.Items_golden_sword, MinecraftGlue.Items_golden_helmet, MinecraftGlue.Items_golden_chestplate, Items.field_151149_ai, Items.field_151151_aj, MinecraftGlue.Items_golden_horse_armor, "nuggetGold");
            addRecycleToolRecipe(MinecraftGlue.Items_golden_axe, MinecraftGlue.Items_golden_pickaxe, MinecraftGlue.Items_golden_shovel, MinecraftGlue.Items_golden_hoe, "nuggetGold");
            //--- diamond fragments
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(Contraptions.diamond_fragment), new ItemStack(Contraptions.diamond_fragment));
            //--- diamond armor and tools, check for non-vanilla ore nugget
            if (MinecraftGlue.ingredientDefinedLooking("nuggetDiamond")) {
                addRecycleArmorRecipe(MinecraftGlue.Items_diamond_sword, Items.field_151161_ac, Items.field_151163_ad, Items.field_151173_ae, Items.field_151175_af, Items.field_151125_bZ, "nuggetDiamond");
                addRecycleToolRecipe(MinecraftGlue.Items_diamond_axe, MinecraftGlue.Items_diamond_pickaxe, MinecraftGlue.Items_diamond_shovel, MinecraftGlue.Items_diamond_hoe, "nuggetDiamond");
            } else {
                addRecycleArmorRecipe(Items.field_151161_ac, Items.field_151163_ad, Items.field_151173_ae, Items.field_151175_af, Items.field_151125_bZ, MinecraftGlue.Items_diamond, 4, 6, 5, 3, 5);
            }
            //--- emerald tools and armor, if avail
            if (MinecraftGlue.ingredientDefinedLooking("nuggetEmerald") && MinecraftGlue.ModIntegration.CYCLIC_MAGIC.isLoaded() && MinecraftGlue.ModIntegration.CYCLIC_MAGIC.item("emerald_sword") != null) {
                // Passing null for horse means no horse armor lookup for this set.
                addRecycleArmorRecipe(MinecraftGlue.ModIntegration.CYCLIC_MAGIC, "emerald_sword", "emerald_helmet", "emerald_chestplate", "emerald_leggings", "emerald_boots", null, "nuggetEmerald");
                addRecycleToolRecipe(MinecraftGlue.ModIntegration.CYCLIC_MAGIC, "emerald_axe", "emerald_pickaxe", "emerald_spade", "emerald_hoe", "nuggetEmerald");
            }
        }
    }

    /**
     * Add crafting table recipes which rely on our recycle sign. The net
     * result is the ability to &quot;uncraft&quot; many items and blocks back
     * to their component breakdown.
     */
    private static final void addRecylingCraftTableRecipes(SmartHoppersConfig config, IForgeRegistry<IRecipe> recipes) {
        // Both recycling and recycle crafting must be on; each recipe below is shapeless and
        // includes the recycle sign item as one ingredient.
        if (config.isRecyclingEnabled() && config.isRecyclingCraftingEnabled()) {
            Item recycleit = Contraptions.recycle_sign;
            //--- slabs back to blocks
            ItemStack slab = new net.minecraft.item.ItemStack(Blocks.field_150333_U, 1, BlockStoneSlab.EnumType.COBBLESTONE.func_176624_a());
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_cobblestone_block_from_slabs"), new ItemStack(MinecraftGlue.Blocks_cobblestone), recycleit, slab, slab));
            slab = new net.minecraft.item.ItemStack(Blocks.field_150333_U, 1, BlockStoneSlab.EnumType.STONE.func_176624_a());
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_rawstone_block_from_slabs"), new ItemStack(MinecraftGlue.Blocks_stone), recycleit, slab, slab));
            slab = new net.minecraft.item.ItemStack(Blocks.field_150333_U, 1, BlockStoneSlab.EnumType.QUARTZ.func_176624_a());
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_quartz_block_from_slabs"), new ItemStack(Blocks.field_150371_ca), recycleit, slab, slab));
            slab = new net.minecraft.item.ItemStack(Blocks.field_150333_U, 1, BlockStoneSlab.EnumType.SMOOTHBRICK.func_176624_a());
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_stonebrick_block_from_slabs"), new ItemStack(MinecraftGlue.Blocks_stonebrick), recycleit, slab, slab));
            slab = new net.minecraft.item.ItemStack(Blocks.field_150333_U, 1, BlockStoneSlab.EnumType.NETHERBRICK.func_176624_a());
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_netherbrick_block_from_slabs"), new ItemStack(Blocks.field_150385_bj), recycleit, slab, slab));
            slab = new net.minecraft.item.ItemStack(Blocks.field_150333_U, 1, BlockStoneSlab.EnumType.SAND.func_176624_a());
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_sandstone_block_from_slabs"), new ItemStack(MinecraftGlue.Blocks_sandstone), recycleit, slab, slab));
            slab = new net.minecraft.item.ItemStack(Blocks.field_150333_U, 1, BlockStoneSlab.EnumType.BRICK.func_176624_a());
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_claybrick_block_from_slabs"), new ItemStack(Blocks.field_150336_V), recycleit, slab, slab));
            // Red sandstone slabs belong to a second slab block, so they use that block and its
            // own enum's metadata.
            slab = new net.minecraft.item.ItemStack(Blocks.field_180389_cP, 1, BlockStoneSlabNew.EnumType.RED_SANDSTONE.func_176915_a());
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_red_sandstone_block_from_slabs"), new ItemStack(Blocks.field_180395_cM), recycleit, slab, slab));

            // One recipe per BlockPlanks type: two wooden slabs of that metadata plus the sign
            // give one plank block of the same metadata, named recycled_ plus the type's name
            // string plus _plank_from_slabs.
            for (BlockPlanks.EnumType e : BlockPlanks.EnumType.values()) {
                slab = new net.minecraft.item.ItemStack(Blocks.field_150376_bx, 1, e.func_176839_a());
                recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_" + e.func_176610_l() + "_plank_from_slabs"), new ItemStack(MinecraftGlue.Blocks_planks, 1, e.func_176839_a()), recycleit, slab, slab));
            }

            // Three carpets of any colour plus the sign give one wool block at metadata 0, so the
            // colour is not kept.
            ItemStack item = new net.minecraft.item.ItemStack(MinecraftGlue.Blocks_carpet, 1, ANY_TYPE);
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_wool_block_from_carpets"), new ItemStack(MinecraftGlue.Blocks_wool, 1, 0), recycleit, item, item, item));
            // Three panes of any variant give one glass block at metadata 0.
            item = new net.minecraft.item.ItemStack(MinecraftGlue.Blocks_glass_pane, 1, ANY_TYPE);
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_glass_block_from_panes"), new ItemStack(MinecraftGlue.Blocks_glass, 1, 0), recycleit, item, item, item));
            item = new net.minecraft.item.ItemStack(Blocks.field_150411_aY);
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_iron_ingot_from_iron_bars"), new ItemStack(MinecraftGlue.Items_iron_ingot), recycleit, item, item, item));
            // Single-block recipes run the packing the other way, such as one nether brick block
            // into 3 nether brick items.
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_nether_bricks_from_block"), new ItemStack(Items.field_151130_bT, 3), recycleit, new ItemStack(Blocks.field_150385_bj)));
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_nether_bricks_from_red_nether_brick_block"), new ItemStack(Items.field_151130_bT, 2), recycleit, new ItemStack(Blocks.field_189879_dh)));
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_clay_bricks_from_block"), new ItemStack(MinecraftGlue.Items_brick, 3), recycleit, new ItemStack(MinecraftGlue.Blocks_brick_block)));
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_clayballs_from_block"), new ItemStack(MinecraftGlue.Items_clay_ball, 4), recycleit, new ItemStack(MinecraftGlue.Blocks_clay)));
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_glowstone_dust_from_block"), new ItemStack(MinecraftGlue.Items_glowstone_dust, 4), recycleit, new ItemStack(MinecraftGlue.Blocks_glowstone)));
            // Wool of any colour plus the sign gives 4 string, one more than the recycle recipe in
            // addRecycleRecipes.
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_strings_from_wool_block"), new ItemStack(MinecraftGlue.Items_string, 4), recycleit, new ItemStack(MinecraftGlue.Blocks_wool, 1, ANY_TYPE)));
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_glowstone_block_from_redstone_lamp"), new ItemStack(MinecraftGlue.Blocks_glowstone), recycleit, new ItemStack(Blocks.field_150379_bu)));
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_snowballs_from_block"), new ItemStack(MinecraftGlue.Items_snowball, 4), recycleit, new ItemStack(MinecraftGlue.Blocks_snow)));
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_endstone_from_endstone_brick_block"), new ItemStack(MinecraftGlue.Blocks_end_stone, 3), recycleit, new ItemStack(Blocks.field_185772_cY)));
            //--- any quartz block variant back to a plain quartz block
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_quartz_block_from_quartz_other_blocks"), new ItemStack(Blocks.field_150371_ca), recycleit, new ItemStack(Blocks.field_150371_ca, 1, ANY_TYPE)));
            //----tipped arrows as basic arrows
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_arrow_from_tipped_arrow"), new ItemStack(MinecraftGlue.Items_arrow), recycleit, new ItemStack(MinecraftGlue.Items_tipped_arrow, 1, ANY_TYPE)));
            //---shulker boxes
            recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycled_shulkerbox_from_old_shulkerbox"), new ItemStack(Blocks.field_190987_dv), recycleit, SHULKERBOX));
        }
    }

    /**
     * Discovers and automatically populates ore-dictionary or modded recipes
     * whose &quot;meaning&quot; falls into our recipe categories. Currently
     * only storage (packing) recipes are discovered, and only when enabled.
     */
    public static final void autoscan(SmartHoppersConfig config) {
        // One inventory is made per scan and reused for every candidate recipe, being reset before
        // each test.
        ItemSelectionInventory template = new ItemSelectionInventory();
        // Only storage discovery exists, and it runs over the whole CraftingManager recipe
        // registry when packing auto-discovery is enabled.
        if (config.isPackingRecipeAutoDiscoveryEnabled())
            autoscanForStorageBlocks(config, CraftingManager.field_193380_a.iterator(), template);
    }

    /**
     * Confirms a candidate packing recipe by crafting its output alone in slot 0 of the reset
     * template and checking that the single result is n of the constituent item; for an iron block
     * from 9 ingots, the block alone must craft back to exactly 9 ingots.
     */
    private static final void finish_storage_scan_check(ItemSelectionInventory template, IRecipe r, int n, ItemStack constituent) {
        template.func_174888_l();
        // The composite is taken from a new stack derived from the recipe output, so later changes
        // to it do not touch the recipe.
        ItemStack composite = r.func_77571_b().func_77946_l();
        template.func_70299_a(0, composite);
        ItemStack out = CraftingManager.func_82787_a(template, null);
        // The crafting lookup receives null for the world; an empty result or any count other than
        // n ends the check.
        if (MinecraftGlue.ItemStacks_isEmpty(out) || MinecraftGlue.ItemStacks_getSize(out) != n)
            return;
        out = out.func_77946_l();
        // The result is set to a count of one before comparing, so the equality test sees item
        // type and metadata, not the stack size.
        MinecraftGlue.ItemStacks_setSingle(out);
        if (!ItemStack.func_77989_b(constituent, out)) // items of different types
            return;
        // composite crafts back into exactly n constituents
        MinecraftGlue.ItemStacks_setSize(constituent, n);
        // A storage recipe already known for this constituent is kept and no second one is added.
        if (!SmartHopperRecipes.isKnownRecipe(ISmartHoppersRegistrar.Category.STORAGE, constituent))
            SmartHopperRecipes.addStorageRecipe(constituent, composite);
    }

    /**
     * True if the ingredient matches exactly one single-count stack. Wildcard
     * damage on damageable items with subtypes is not accepted.
     */
    private static final boolean oneItem(Ingredient ingredient) {
        // The ingredient must list exactly one matching stack, and that stack must have a count of
        // one.
        ItemStack[] stacks = ingredient.func_193365_a();
        if (stacks.length == 1 && MinecraftGlue.ItemStacks_isSingle(stacks[0])) {
            ItemStack stack = stacks[0];
            // When both flags on the stack are true, a wildcard metadata would stand for many
            // distinct items, so only a concrete metadata is accepted; when either flag is false
            // the stack is accepted as is.
            if (stack.func_77981_g() && stack.func_77984_f()) {
                if (stack.func_77960_j() != ANY_TYPE)
                    return true;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts stacks into storage form (ie wildcard damage on items that are not
     * both subtyped and damageable is cleared to zero for equality checks).
     */
    private static final ItemStack clean(ItemStack stack) {
        // Wildcard metadata is rewritten to 0 only when the item lacks one of the two flags; for
        // example, a stack at ANY_TYPE on such an item becomes a new stack of the same item and
        // count at metadata 0.
        int meta = stack.func_77960_j();
        if (meta == ANY_TYPE && (!stack.func_77981_g() || !stack.func_77984_f())) {
            stack = new ItemStack(stack.func_77973_b(), stack.func_190916_E(), 0);
        }
        // When no rewrite is needed the same stack object is returned, not a new one.
        return stack;
    }

    /**
     * Looks for shaped recipes filling a 2x2, 2x3 or 3x3 grid with one item
     * that produce a single output which crafts back into the same items.
     */
    private static final void autoscanForStorageBlocks(SmartHoppersConfig config, Iterator<IRecipe> all, ItemSelectionInventory template) {
        // Handles the two shaped recipe kinds with the same filters in two branches; any other
        // IRecipe type is ignored.
        template.func_174888_l();
        ItemStack[] recipeItems;
        int n;
        while (all.hasNext()) {
            IRecipe generic = all.next();
            if (generic instanceof ShapedRecipes) {
                ShapedRecipes r = (ShapedRecipes)generic;
                // The grid area must be 4, 6 or 9, such as 2 by 2, 2 by 3 or 3 by 3, and the
                // ingredient list must have exactly that many entries.
                n = r.func_192404_g()*r.func_192403_f();
                if (n!= 4 && n != 9 && n != 6)
                    continue; //not a perfect rectangle or square, so don't bother
                if (r.field_77574_d.size() != n)
                    continue;
                // The output must be a single item, so a recipe that yields several items is never
                // treated as packing.
                if (!MinecraftGlue.ItemStacks_isSingle(r.func_77571_b()))
                    continue; //not collapsing objects
                if (!oneItem(r.field_77574_d.get(0))) //not pure collapsing
                    continue; //filled w/ different or invalid items
                recipeItems = r.field_77574_d.get(0).func_193365_a();
                // The constituent comes from the first slot's only candidate after clean, giving
                // the reference stack every other slot must equal.
                ItemStack constituent = clean(recipeItems[0].func_77946_l());
                boolean ignore = false;
                // Each remaining slot must list exactly one candidate equal to the constituent
                // once cleaned; one mismatch rejects the whole recipe.
                for(int i=1; i < n;++i) {
                    recipeItems = r.field_77574_d.get(i).func_193365_a();
                    // Running clean on both sides lets a wildcard slot on a plain item compare
                    // equal to metadata 0.
                    if (recipeItems.length != 1 || !ItemStack.func_77989_b(constituent, clean(recipeItems[0]))) {
                        ignore = true;
                        break; //this one not a composite match
                    }
                }
                if (ignore)
                    continue;
                // Only recipes that pass every filter reach the round-trip check, which decides
                // whether a storage recipe is added.
                finish_storage_scan_check(template, r, n, constituent);
            } else if (generic instanceof ShapedOreRecipe) {
                ShapedOreRecipe r = (ShapedOreRecipe)generic;
                // The ore-based branch repeats the same filters, reading dimensions and
                // ingredients through ShapedOreRecipe's own accessors.
                n = r.getHeight()*r.getWidth();
                if (n!= 4 && n != 9 && n != 6)
                    continue; //not a perfect rectangle or square, so don't bother
                if (r.func_192400_c().size() != n)
                    continue;
                if (!MinecraftGlue.ItemStacks_isSingle(r.func_77571_b()))
                    continue; //not collapsing objects
                if (!oneItem(r.func_192400_c().get(0))) //not pure collapsing
                    continue; //filled w/ different or invalid items
                recipeItems = r.func_192400_c().get(0).func_193365_a();
                ItemStack constituent = clean(recipeItems[0].func_77946_l());
                boolean ignore = false;
                for(int i=1; i < n;++i) {
                    recipeItems = r.func_192400_c().get(i).func_193365_a();
                    if (recipeItems.length != 1 || !ItemStack.func_77989_b(constituent, clean(recipeItems[0]))) {
                        ignore = true;
                        break; //this one not a composite match
                    }
                }
                if (ignore)
                    continue;
                finish_storage_scan_check(template, r, n, constituent);
            }
        }//while
    }

    /**
     * The class holds only static members, so the private constructor prevents instances.
     */
    private SmartVanilla() {}

}
