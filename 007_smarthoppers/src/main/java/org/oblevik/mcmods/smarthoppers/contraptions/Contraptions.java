/*
 * Acts as the mod's static registry and access-control helper: public fields hold item and block
 * references, allHoppers lists the hopper blocks, registerRecipes registers crafting and recycle
 * recipes, and a set of predicates classifies item stacks. Lock codes are salted MD5-crypt hashes
 * of UUID strings, and unlocking rehashes a candidate string and compares it with the stored code.
 * initLockSupport must run first: it may replace the salt, caches the unclaimed lock and sets
 * INITED. Until INITED is set, allHoppers returns an empty list and registerRecipes does nothing.
 * Shared mutable state is the salt, the cached unclaimed lock, INITED and a lazily built nugget
 * list.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import com.google.common.collect.Iterables;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.ILockableContainer;
import net.minecraft.world.LockCode;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.registries.IForgeRegistry;

import org.apache.commons.codec.Charsets;
import org.apache.commons.codec.digest.Md5Crypt;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.mutable.MutableBoolean;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.ModInfo;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.apis.IAccessControllable;
import org.oblevik.mcmods.smarthoppers.apis.IContraptionKey;
import org.oblevik.mcmods.smarthoppers.apis.ISlotPlug;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.core.IControlCard;
import org.oblevik.mcmods.smarthoppers.core.ITemplateCard;
import org.oblevik.mcmods.smarthoppers.core.SmartHopperRecipes;
import org.oblevik.mcmods.smarthoppers.deluxetable.DeluxeCrafterBlock;
import org.oblevik.mcmods.smarthoppers.items.GenericKey;
import org.oblevik.mcmods.smarthoppers.items.SmartPaper;
import org.oblevik.mcmods.smarthoppers.stamper.Stamps;
import org.oblevik.mcmods.smarthoppers.stamper.WildcardHelper;
import org.oblevik.mcmods.smarthoppers.wallets.BoxType;
import org.oblevik.mcmods.smarthoppers.wallets.JabbaBoxBlock;
import org.oblevik.mcmods.smarthoppers.wallets.Wallets;
import org.oblevik.mcmods.smarthoppers.xp.XpConcentrateItem;
import org.oblevik.mcmods.smarthoppers.xp.XpPortionItem;
import org.oblevik.mcmods.smarthoppers.xp.XpStorageBlock;
import org.oblevik.mcmods.smarthoppers.xp.XpStorageJar;

/**
 * . The global static registry for our hopper mods (items, blocks,
 * recipes, etc).
 * <p/>
 * All blocks and items are initially null and are set up elsewhere.
 * <p/>
 * Also holds the access-control lock support, which compares lock codes of
 * {@linkplain ILockableContainer player-locked} inventories, open inventories,
 * unclaimed inventories, and the Locksmith role with those of
 * {@linkplain IContraptionKey player-keys}.
 *
 * @see SmartHoppers#runtime
 * @see IAccessControllable
 * @see IContraptionKey
 * @see org.oblevik.mcmods.smarthoppers.items.GenericKey
 */
public final class Contraptions {


    //  --------------------------------------------------------
    //  Simple items and blocks (not Hoppers)
    //
    public static Item      modicon;
    /**
     * Fills slot 'h' in most hopper recipes below. Its own recipe is registered first in
     * registerRecipes, and its recycle recipe returns 4 iron ingots, the same as every block in
     * allHoppers.
     */
    public static Item      hoppershell;
    public static Item      slotplug;
    /**
     * Used by the jar, big jar, wrench and skinny hopper recipes. It is made 4 at a time from one
     * vanilla block plus gravel or sand.
     */
    public static Item      ironmesh;
    /**
     * Base item that SmartPaper.create turns into colorless or dyed paper. The plain paper made
     * from it is part of every key recipe.
     */
    public static Item      smartpaper;
    public static Item      diamond_fragment;
    public static Item      emerald_fragment;
    /**
     * One recipe yields 3 jars. Eight jars around a full XP jar give back 8 concentrate, while
     * bigjar is the core of the full-jar recipe.
     */
    public static Item      jar;
    public static Item      bigjar;
    public static Item      generic_wrench;
    /**
     * Typed as a slab. Its item stack is the 'x' ingredient of the no-pull hopper recipe.
     */
    public static BlockSlab hopperplug;

    // --------------------------------------------------------
    // XP magic
    //
    public static Item      xp_fragment;
    /**
     * Eight x1 XP fragments around a melon make one slice, six slices make one superslice, and six
     * superslices plus a sweetener and an empty bottle make the drink.
     */
    public static Item      xp_melon_slice;
    public static Item      xp_melon_superslice;
    public static Item      xp_melon_drink;
    public static Item      xp_concentrate;
    public static Item      xp_transfer_doodad;
    public static Item      xp_storage_jar;
    public static Block     xp_storage_block;

    public static Fluid     xp_fluid;
    public static Block     xp_fluid_block;

    // --------------------------------------------------------
    // Hopper Kits
    //
    public static Block     fattyhopper;
    public static Block     hungry_fattyhopper;
    public static Block     jabba_hopper;
    /**
     * skinny and fast_skinny are not in allHoppers, so they get their own recycle recipe returning
     * 1 iron ingot instead of the 4-ingot one.
     */
    public static Block     skinny;
    public static Block     fast_skinny;
    public static Block     filter;
    public static Block     t_filter;
    public static Block     t1_filter;
    public static Block     allotter;
    public static Block     packer;
    public static Block     packaging;
    public static Block     fatty_packaging;
    public static Block     unpacker;
    public static Block     fatty_unpacker;
    public static Block     recycler;
    public static Block     fatty_recycler;
    public static Block     disposal;
    public static Block     light_autocrafter;
    public static Block     autocrafter;
    public static Block     block_finisher;
    public static Block     gravel_sifter;
    public static Block     nopull_hopper;
    public static Block     pushup_hopper;

    // --------------------------------------------------------
    // Other tools
    //
    public static Item      recycle_sign;
    public static Block     deluxe_craft_table;
    public static Block     line_craft_table;

    // --------------------------------------------------------
    // Instruction hopper crafting components
    //
    public static Item      generic_key;
    public static Item      player_key;
    /**
     * Counts as paper in is_paper only when cards_allowed is true, but is_smart_paper and
     * is_instruction_card always accept it.
     */
    public static Item      instruction_card;
    public static Item      stamps;
    public static Item      template_card;
    public static Item      card_holder;
    public static Item      template_kit_paper;
    public static Block     instruction_crafter;

    // --------------------------------------------------------
    // Wallets and loot
    //
    public static Item      loot_bag;
    public static Item      sticky_loot_bag;
    public static Item      pouch;
    public static Item      large_pouch;
    public static Item      enderchest_pouch;
    /**
     * Shares a recycle recipe result of 24 planks with jabba_woodbox.
     */
    public static Item      s3wallet;
    public static Item      hoarders_pouch;
    public static Item      farmers_pouch;
    //
    public static final List<Item>                  loot_pouches = new ArrayList<>(31);
    /**
     * These references are final and never reassigned, but the collections stay mutable. The size
     * 31 is only an initial capacity hint.
     */
    public static final Map<String, ResourceLocation> loot_pouch_tables = new HashMap<>(31);
    //
    public static Item      lost_miner_pouch;
    public static Item      lost_explorer_pouch;
    public static Item      lost_thief_pouch;

    // --------------------------------------------------------
    // Conduit-based furnace feeder
    //
    public static Block     furnace_feeder;

    // --------------------------------------------------------
    // Feature specific objects that might or might not be hoppers!
    //
    public static Block     conduit;           // Conduit "hopper" - simple directed transport
    public static Block     xp_bottler;
    // Jabba box: Block versions of JabbaBox strongbox
    public static Block     toughened_plank;
    /**
     * The box blocks are recycled with OreDictionary.WILDCARD_VALUE metadata, so every variant of
     * a box matches. The woodbox returns 24 planks; the hardbox and lockbox each return 32
     * obsidian.
     */
    public static Block     jabba_woodbox;
    public static Block     jabba_hardbox;
    public static Block     jabba_lockbox;

    // --------------------------------------------------------
    // Special blocks and items
    //
    public static Block     cistern_block;
    public static Item      cistern_block_item;

    public static Block     hopperplug_doubled;

    public static Block     debug_hopper;

    public static Block     t1pipe_dispenser;
    public static Block     t1pipe;



    /**
     * Builds a new list on every call holding 24 hopper-like blocks, including the conduit,
     * furnace feeder and XP bottler but not the skinny hoppers. Before INITED is set the list is
     * empty. addModItemsRecycleRecipes gives each entry the same 4-iron-ingot recycle recipe, so
     * adding a block here also gives it that recipe.
     */
    public static final List<Block> allHoppers(SmartHoppersConfig config) {
        final ArrayList<Block> l = new ArrayList<>(25);
        if (INITED) {
            l.add(fattyhopper);
            l.add(hungry_fattyhopper);
            l.add(jabba_hopper);
            l.add(filter);
            l.add(t_filter);
            l.add(t1_filter);
            l.add(allotter);
            l.add(packer);
            l.add(unpacker);
            l.add(packaging);
            l.add(fatty_packaging);
            l.add(fatty_unpacker);
            l.add(recycler);
            l.add(fatty_recycler);
            l.add(disposal);
            l.add(nopull_hopper);
            l.add(pushup_hopper);
            l.add(light_autocrafter);
            l.add(autocrafter);
            l.add(block_finisher);
            l.add(gravel_sifter);
            l.add(conduit);
            l.add(furnace_feeder);
            l.add(xp_bottler);
        }
        return l;
    }


    /**
     * . Initializes support for access-control on mod inventories. Important
     * to player identity verification. Only the first call has any effect.
     * <p>
     * Salt can be overriden using JVM system property 'cryptsalt'.
     */
    public static final void initLockSupport(final SmartHoppersConfig config) {
        // Guarded by INITED, so a second call keeps the first salt and unclaimed lock. A later
        // salt change would stop every existing lock from matching, because can_Unlock always
        // rehashes with the current salt.
        if (!INITED) {
            // trimToNull treats a blank or whitespace-only property as absent. An override must
            // still be a salt that commons-codec md5Crypt accepts ('$1$' followed by up to eight
            // salt characters), or hashing throws IllegalArgumentException.
            final String locksalt = StringUtils.trimToNull(System.getProperty("cryptsalt"));
            if (locksalt != null) {
                _cryptSALT = locksalt;
            }
            // Computed only after the salt is settled, so the cached code equals what new_Lock
            // later produces for the unclaimed UUID. is_Unclaimed_Code reads this cache and needs
            // it to be set.
            _unclaimedLock = get_Lock(_unclaimedUUID);
            // Set last. The same flag also enables allHoppers and registerRecipes.
            INITED = true;
		}
    }

    /**
     * is_metal_nugget reads indexes 0 to 2 of this array. The wrench and blank-key loops walk the
     * same names and register one recipe per material that looks defined.
     */
    private static String[] _CHEAP_METAL_NUGGET_MATERIALS =  {"nuggetIron", "nuggetCopper", "nuggetNickel"};
    /**
     * Built on the first is_metal_nugget call and reused for every later call.
     */
    private static Iterable<ItemStack> _METAL_NUGGETS = null;

    /**
     * .Returns true if stack is for a metal nugget.
     */
    public static final boolean is_metal_nugget(final ItemStack stack) {
        // Guava's concat returns a view over the three ore lists rather than a copy of their
        // elements.
        if (_METAL_NUGGETS==null) {
            _METAL_NUGGETS = Iterables.concat(
                    OreDictionary.getOres(_CHEAP_METAL_NUGGET_MATERIALS[0]),
                    OreDictionary.getOres(_CHEAP_METAL_NUGGET_MATERIALS[1]),
                    OreDictionary.getOres(_CHEAP_METAL_NUGGET_MATERIALS[2])
            );
        }
        // An empty stack returns false without scanning the ore entries.
        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
            for(final ItemStack material : _METAL_NUGGETS) {
                // With strict set to false, an ore entry whose metadata is the wildcard value
                // matches that item at any metadata.
                if (OreDictionary.itemMatches(material, stack, false))
                    return true;
            }
        }
        return false;
    }

    /**
     * Called last from registerRecipes, after INITED is set, so allHoppers is populated by then.
     * It returns at once when recycling is disabled in config. raw_materials is rebuilt between
     * groups so each group gets its own output stack; for example, player_key returns 3 gold
     * nuggets and cistern_block returns 7 iron blocks.
     */
    private static final void addModItemsRecycleRecipes(final SmartHoppersConfig config) {
        if (!config.isRecyclingEnabled())
            return;
        ItemStack raw_materials = new ItemStack(MinecraftGlue.Items_iron_ingot, 4);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(hoppershell), raw_materials);
        // Each of the 24 allHoppers entries gets the same 4-iron-ingot output as the hopper shell.
        for(final Block our_hopper : allHoppers(config)) {
            SmartHopperRecipes.addRecycleRecipe(new ItemStack(our_hopper), raw_materials);
        }
        raw_materials = new ItemStack(MinecraftGlue.Items_iron_ingot, 1);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(skinny), raw_materials);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(fast_skinny), raw_materials);
        //
        raw_materials = new ItemStack(MinecraftGlue.Items_gold_nugget, 3);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(player_key), raw_materials);
        raw_materials = new ItemStack(MinecraftGlue.Items_gold_ingot, 2);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(recycle_sign), raw_materials);
        raw_materials = new ItemStack(MinecraftGlue.Blocks_obsidian, 32);
        // WILDCARD_VALUE as metadata lets the recycle input match every variant of the box item.
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(jabba_hardbox, 1, OreDictionary.WILDCARD_VALUE), raw_materials);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(jabba_lockbox, 1, OreDictionary.WILDCARD_VALUE), raw_materials);
        raw_materials = new ItemStack(MinecraftGlue.Blocks_planks, 24);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(jabba_woodbox, 1, OreDictionary.WILDCARD_VALUE), raw_materials);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(s3wallet), raw_materials);
        // A single rabbit hide, the default count of 1, is returned for each of the five small
        // pouches; the two larger pouches return one leather each.
        raw_materials = new ItemStack(MinecraftGlue.Items_rabbit_hide);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(loot_bag), raw_materials);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(sticky_loot_bag), raw_materials);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(pouch), raw_materials);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(farmers_pouch), raw_materials);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(enderchest_pouch), raw_materials);
        raw_materials = new ItemStack(MinecraftGlue.Items_leather);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(large_pouch), raw_materials);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(hoarders_pouch), raw_materials);
        raw_materials = new ItemStack(MinecraftGlue.Blocks_iron_block, 7);
        SmartHopperRecipes.addRecycleRecipe(new ItemStack(cistern_block), raw_materials);
    }

    /**
     * Registers all of the mod's crafting and recycling recipes; does nothing
     * until lock support has been initialized.
     */
    public static final void registerRecipes(final SmartHoppersConfig config) {
        if (INITED) {
            final IForgeRegistry<IRecipe> recipes = ForgeRegistries.RECIPES;

            // Hopper shell: five iron ingots by ore name around the sides and bottom, a vanilla
            // item at the top centre and a redstone block in the middle.
            recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r(SmartItemOid.Shell.fmlid()), new ItemStack(hoppershell),
            "ici",
            "iRi",
            " i ",
            'i', "ingotIron", 'c', Items.field_151132_bS, 'R', new ItemStack(MinecraftGlue.Blocks_redstone_block)
            ));
            //
            autorecipeSimpleItems(config, recipes);
            // The helpers below each register one family of recipes. Several reuse outputs of
            // earlier families (shell, filter hopper, conduit, blank stamp) as ingredients.
            autorecipeSmartPaper(config, recipes);
            autorecipePlugCrafting(config, recipes);
            autorecipeStorageHoppers(config, recipes);
            autorecipeFilterHoppers(config, recipes);
            autorecipePackingHoppers(config, recipes);
            autorecipeAutocraftingHoppers(config, recipes);
            autorecipeDisposalHoppers(config, recipes);
            autorecipeConduitHoppers(config, recipes);
            autorecipeStampCrafting(config, recipes);
            autorecipeDeluxeCraftTables(config, recipes);
            autorecipeXpBottling(config, recipes);
            autorecipeStrongBoxItems(config, recipes);
            // Runs after all crafting recipes and registers through SmartHopperRecipes rather than
            // the Forge recipe registry.
            addModItemsRecycleRecipes(config);
		}
    }

    /**
     * Ore-dictionary name used as ingredient 'c' in most hopper recipes, so any item registered
     * under it is accepted.
     */
    private static final String _CHEST = "chestWood";

    private static final void autorecipeSimpleItems(final SmartHoppersConfig config, final IForgeRegistry<IRecipe> recipes) {
        // Three glass blocks at metadata 0, arranged in a V above one iron mesh, make 3 jars. The
        // big jar below uses the same V with the itemEmptyJar ore name.
        recipes.register(
        MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r(SmartItemOid.EmptyJar.fmlid()), new ItemStack(jar, 3),
        "g g",
        " g ",
        " i ",
        'g', new ItemStack(MinecraftGlue.Blocks_glass,1,0), 'i', ironmesh
        ));
        recipes.register(
        MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r(SmartItemOid.BigEmptyJar.fmlid()), new ItemStack(bigjar),
        "j j",
        " j ",
        " i ",
        'j', "itemEmptyJar", 'i', ironmesh
        ));
        // The two shapeless mesh recipes differ only in the gravel or sand ore name, so each gets
        // its own registry-name suffix.
        recipes.register(
        MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r(SmartItemOid.Mesh.fmlid()+"_using_gravel"), 
            new ItemStack(ironmesh, 4), 
            new ItemStack(Blocks.field_150411_aY), 
            "gravel"
        ));
        recipes.register(
        MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r(SmartItemOid.Mesh.fmlid()+"_using_sand"), 
            new ItemStack(ironmesh, 4), 
            new ItemStack(Blocks.field_150411_aY), 
            "sand"
        ));
        // Only when the wrench is enabled. For each cheap nugget material that looks defined, one
        // recipe is registered with five nuggets around one mesh. Its name uses the lowercased
        // material, so nuggetCopper gives wrench_from_nuggetcopper.
        if (config.isWrenchEnabled()) {
            for (final String nuggetMaterial : _CHEAP_METAL_NUGGET_MATERIALS) {
                if (MinecraftGlue.ingredientDefinedLooking(nuggetMaterial)) {
                    recipes.register(
                    MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("wrench_from_"+nuggetMaterial.toLowerCase()), new ItemStack(generic_wrench),
                    "n n",
                    "nin",
                    " n ",
                    'n', nuggetMaterial, 'i', ironmesh
                    ));
                }
            }
        }
    }

    /**
     * The fatty hopper uses a one-row pattern: the shell, then two chests. Each tier feeds the
     * next: a redstone block above a fatty hopper gives a hungry hopper, and a redstone block
     * above a hungry hopper beside a chest gives the jabba hopper.
     */
    private static final void autorecipeStorageHoppers(final SmartHoppersConfig config, final IForgeRegistry<IRecipe> recipes) {
        recipes.register(
        MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r(SmartItemOid.FattyHopper.fmlid()), new ItemStack(fattyhopper),
            "hcc",
            'h', hoppershell, 'c', _CHEST
        ));
        // Recipes that convert the vanilla hopper are added only when
        // includeHopperConversionRecipes is true.
        if (config.includeHopperConversionRecipes()) {
            recipes.register(
                MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r(SmartItemOid.FattyHopper.fmlid()+"_from_hopper"), new ItemStack(fattyhopper),
                    new ItemStack(MinecraftGlue.Blocks_hopper),
                    _CHEST
                ));
        }
        //
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(
                ModInfo.r(SmartItemOid.HungryHopper.fmlid()+"_from_fattyhopper"), new ItemStack(hungry_fattyhopper),
                "R ",
                "h ",
                'h', new ItemStack(fattyhopper), 'R', "blockRedstone"
        ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r(SmartItemOid.HungryHopper.fmlid()), new ItemStack(hungry_fattyhopper),
                "R  ",
                "hcc",
                'h', hoppershell, 'c', _CHEST, 'R', "blockRedstone"
        ));
        if (config.includeHopperConversionRecipes()) {
            recipes.register(
                MinecraftGlue.JR.newShapedOreRecipe(
                    ModInfo.r(SmartItemOid.HungryHopper.fmlid()+"_from_hopper"), new ItemStack(hungry_fattyhopper),
                    "R ",
                    "hc",
                    'h', new ItemStack(MinecraftGlue.Blocks_hopper), 'c', _CHEST, 'R', "blockRedstone"
            ));
        }
        //
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r(SmartItemOid.JabbaHopper.fmlid()), new ItemStack(jabba_hopper),
                "R ",
                "hc",
                'h', new ItemStack(hungry_fattyhopper), 'c', _CHEST, 'R', "blockRedstone"
        ));
    }

    /**
     * Shell and chest sit on top with symbol items below. The stopper symbol gives the plain
     * filter, one filter symbol the t_filter, and two filter symbols the t1_filter.
     */
    private static final void autorecipeFilterHoppers(final SmartHoppersConfig config, final IForgeRegistry<IRecipe> recipes) {
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("filter_hopper"), new ItemStack(filter),
                "hc",
                "x ",
                'h', hoppershell, 'c', _CHEST, 'x', "itemSymbolStopper"
        ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("tfilter_hopper"), new ItemStack(t_filter),
                "hc",
                "x ",
                'h', hoppershell, 'c', _CHEST, 'x', "itemSymbolFilter"
        ));
        // Built around an already crafted filter hopper with four duct symbols, so it depends on
        // the output of the first recipe here.
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("alloting_hopper"), new ItemStack(allotter),
                " d ",
                "dFd",
                " d ",
                'F', new ItemStack(filter), 'd', "itemSymbolDuct"
        ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("t1filter_hopper"), new ItemStack(t1_filter),
                "hxc",
                "x  ",
                'h', hoppershell, 'c', _CHEST, 'x', "itemSymbolFilter"
        ));
    }

    /**
     * The packer and unpacker share one shape and differ only in sand versus a water bucket in the
     * centre slot. Each large variant is shapeless: the small hopper plus one chest.
     */
    private static final void autorecipePackingHoppers(final SmartHoppersConfig config, final IForgeRegistry<IRecipe> recipes) {
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("packer_hopper"), new ItemStack(packer),
                " p ",
                "hxc",
                'p', new ItemStack(Blocks.field_150456_au), 'h', hoppershell, 'x', "sand", 'c', _CHEST
        ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("unpacker_hopper"), new ItemStack(unpacker),
                " p ",
                "hxc",
                'p', new ItemStack(Blocks.field_150456_au), 'h', hoppershell, 'x', "itemWaterBucket", 'c', _CHEST
        ));
        recipes.register(
            MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("unpacker_hopper_large"), new ItemStack(fatty_unpacker),
                new ItemStack(unpacker), 
                _CHEST
        ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("packaging_hopper"), new ItemStack(packaging),
                " s ",
                "hCc",
                "  c",
                's', "string", 'h', hoppershell, 'C', new ItemStack(Blocks.field_150462_ai), 'c', _CHEST
        ));
        recipes.register(
            MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("packaging_hopper_large"), new ItemStack(fatty_packaging),
                new ItemStack(packaging), _CHEST
        ));
    }

    /**
     * The 2x2 and 3x3 crafters differ by one extra chest in a second row. A shapeless upgrade
     * instead adds a chest to an existing 2x2 crafter. The finisher and sifter each place one
     * extra ingredient above the centre.
     */
    private static final void autorecipeAutocraftingHoppers(final SmartHoppersConfig config, final IForgeRegistry<IRecipe> recipes) {
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("autocrafter_2x2_hopper"), new ItemStack(light_autocrafter),
                "hCc",
                'h', hoppershell, 'C', new ItemStack(Blocks.field_150462_ai), 'c', _CHEST
        ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("autocrafter_3x3_hopper"), new ItemStack(autocrafter),
                "hCc",
                "  c",
                'h', hoppershell, 'C', new ItemStack(Blocks.field_150462_ai), 'c', _CHEST
        ));
        recipes.register(
            MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("autocrafter_3x3_hopper_from_2x2"), new ItemStack(autocrafter),
                new ItemStack(light_autocrafter), _CHEST
        ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("finishing_hopper"), new ItemStack(block_finisher),
                " s ",
                "hCc",
                's', new ItemStack(Blocks.field_150417_aV), 'h', hoppershell, 'C', new ItemStack(Blocks.field_150462_ai), 'c', _CHEST
        ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("sifting_hopper"), new ItemStack(gravel_sifter),
                " g ",
                "hfc",
                'g', "gravel", 'h', hoppershell, 'f', "itemSymbolFilter", 'c', _CHEST
        ));
    }

    /**
     * The disposal hopper and the recycler both put the destroy symbol below the shell, and the
     * recycler adds a sapling. The large recycler is the recycler plus one chest.
     */
    private static final void autorecipeDisposalHoppers(final SmartHoppersConfig config, final IForgeRegistry<IRecipe> recipes) {
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("disposal_hopper"), new ItemStack(disposal),
                "hc",
                "L ",
                'h', hoppershell, 'L', "itemSymbolDestroy", 'c', _CHEST
        ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("recycling_hopper"), new ItemStack(recycler),
                "hrc",
                "L  ",
                'h', hoppershell, 'r', "treeSapling", 'L', "itemSymbolDestroy", 'c', _CHEST
        ));
        //
        recipes.register(
            MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("recycling_hopper_large"), new ItemStack(fatty_recycler),
                new ItemStack(recycler), _CHEST
        ));
        // A tall-grass stack with the GRASS variant's metadata serves as the 'g' ingredient of the
        // recycle sign, alongside gold ingots, a sapling, leaves and an empty bucket.
        final ItemStack grass = new ItemStack(Blocks.field_150329_H,1,BlockTallGrass.EnumType.GRASS.func_177044_a());
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("recycle_sign"), new ItemStack(recycle_sign),
                "gtl",
                "GxG",
                " G ",
                'G', "ingotGold", 't', "treeSapling", 'g', grass, 'x', "itemEmptyBucket", 'l', "treeLeaves"
        ));
    }

    /**
     * The skinny and conduit hoppers each have two recipes, one with a log and one with a chest as
     * the extra ingredient.
     */
    private static final void autorecipeConduitHoppers(final SmartHoppersConfig config, final IForgeRegistry<IRecipe> recipes) {
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("skinny_hopper"), new ItemStack(skinny),
                "iLi",
                " m ",
                'i', "ingotIron", 'm', ironmesh, 'L', "logWood"
            ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("skinny_hopper_using_chest"), new ItemStack(skinny),
                "ici",
                " m ",
                'i', "ingotIron", 'm', ironmesh, 'c', _CHEST
        ));
        // The vanilla-hopper conversion gives 2 skinny hoppers for each hopper.
        if (config.includeHopperConversionRecipes()) {
            recipes.register(
                MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("skinny_hopper_from_hopper"), new ItemStack(skinny, 2),
                    new ItemStack(MinecraftGlue.Blocks_hopper)
                ));
        }
        //
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("hungry_skinny_hopper"), new ItemStack(fast_skinny),
                "R ",
                "h ",
                'h', new ItemStack(skinny), 'R', "blockRedstone"
        ));
        // Each conduit recipe puts a book above the shell.
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("conduit_hopper"), new ItemStack(conduit),
                "b ",
                "hL",
                'b', MinecraftGlue.Items_book, 'h', hoppershell, 'L', "logWood"
            ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("conduit_hopper_using_chest"), new ItemStack(conduit),
                "b ",
                "hc",
                'b', MinecraftGlue.Items_book, 'h', hoppershell, 'c', _CHEST
            ));
        //
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("nopull_hopper"), new ItemStack(nopull_hopper),
                "x ",
                "hc",
                'h', hoppershell, 'x', new ItemStack(hopperplug), 'c', _CHEST
            ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("pushup_hopper"), new ItemStack(pushup_hopper),
                "l ",
                "hc",
                'h', hoppershell, 'l', new ItemStack(Blocks.field_150468_ap), 'c', _CHEST
            ));
        //
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r(SmartItemOid.FurnaceFeeder.fmlid()), new ItemStack(furnace_feeder),
                "c ",
                "hF",
                'h', new ItemStack(conduit), 'c', new ItemStack(MinecraftGlue.Items_coal,1,OreDictionary.WILDCARD_VALUE),
                'F', new ItemStack(Blocks.field_150460_al)
            ));
    }

    /**
     * Blank stamps come 8 at a time, from either clay brick or nether brick ingots. Each typed
     * stamp turns 8 blanks around one symbol into 8 typed stamps, one for one.
     */
    private static final void autorecipeStampCrafting(final SmartHoppersConfig config, final IForgeRegistry<IRecipe> recipes) {
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("stamp_blank_using_claybrick"), Stamps.shell(8),
                            "L ",
                            "Bs",
                            "W ",
                            'L', "logWood",
                            'B', "ingotBrick",
                            's', "slimeball",
                            'W', "blockWool"
            ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("stamp_blank_using_netherbrick"), Stamps.shell(8),
                            "L ",
                            "Bs",
                            "W ",
                            'L', "logWood",
                            'B', "ingotBrickNether",
                            's', "slimeball",
                            'W', "blockWool"
            ));
        //
        final ItemStack stamp_blank = Stamps.shell(1);
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("stamp_filterlist"), Stamps.filter(8),
                            "BBB",
                            "BIB",
                            "BBB",
                            'B', stamp_blank,
                            'I', "itemSymbolFilter"
            ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("stamp_keeplist"), Stamps.keepers(8),
                            "BBB",
                            "BTB",
                            "BBB",
                            'B', stamp_blank,
                            'T', "treeSapling"
            ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("stamp_recipeitems"), Stamps.recipe(8),
                            "BBB",
                            "BfB",
                            "BBB",
                            'B', stamp_blank,
                            'f', "foodBread"
            ));
        // The exception to the one-for-one rule: 8 vines around a single blank give only one
        // wildcard stamp.
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("stamp_options"), Stamps.wildcard(1),
                            "vvv",
                            "vsv",
                            "vvv",
                            's', stamp_blank,
                            'v', "vine"
            ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("stamp_commands"), Stamps.command(8),
                            "BBB",
                            "BxB",
                            "BBB",
                            'B', stamp_blank,
                            'x', "blockRedstone"
            ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("stamp_secretkey"), Stamps.secret(8),
                            "BBB",
                            "BxB",
                            "BBB",
                            'B', stamp_blank,
                            'x', GenericKey.blank()
            ));
        // Made from 8 filter stamps around adhesive rather than from blanks, so it depends on the
        // filter-stamp recipe.
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("stamp_slotassign"), Stamps.assign(8),
                            "FFF",
                            "FxF",
                            "FFF",
                            'F', Stamps.filter(1),
                            'x', "blockAdhesive"
            ));
        //
        if (MinecraftGlue.ingredientDefinedLooking("packPaper")) {
            // Skipped unless MinecraftGlue.ingredientDefinedLooking reports packPaper as defined.
            recipes.register(
                MinecraftGlue.JR.newShapedOreRecipe(
                    ModInfo.r("template_kit_paper"), 4, new ItemStack(template_kit_paper),
                                "BBB",
                                "BpB",
                                "BBB",
                                'p', "packPaper",
                                'B', stamp_blank
                ));
        }
        //
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("instructions_wallet"), Wallets.new_card_holder(),
                            "hf",
                            "xs",
                            'h', "portionHideSmall",
                            'f', "itemRawFlint",
                            'x', "paper",
                            's', "string"
            ));
        //
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("instructions_crafttable"), new ItemStack(instruction_crafter),
                            " S ",
                            "iii",
                            "iCi",
                            'S', stamp_blank,
                            'i', "dyeBlack",
                            'C', new ItemStack(Blocks.field_150462_ai)
            ));
    }

    /**
     * Both plugs share one shape: slimeballs on the diagonal and a filter symbol in the
     * bottom-right corner. The slot plug starts from a vanilla block at the BLACK dye colour's
     * metadata, the hopper plug from another vanilla block stack.
     */
    private static final void autorecipePlugCrafting(final SmartHoppersConfig config, final IForgeRegistry<IRecipe> recipes) {
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r(SmartItemOid.SlotPlug.fmlid()), new ItemStack(slotplug),
                            "gs",
                            "sb",
                            'g', new ItemStack(Blocks.field_150397_co,1,EnumDyeColor.BLACK.func_176765_a()),
                            's', "slimeball",
                            'b', "itemSymbolFilter"
            ));
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r(SmartItemOid.HopperPlugSSlab.fmlid()), new ItemStack(hopperplug),
                            "Ss",
                            "sb",
                            'S', new ItemStack(Blocks.field_150333_U),
                            's', "slimeball",
                            'b', "itemSymbolFilter"
            ));
    }


    /**
     * The plain deluxe table puts a vanilla block stack over adhesive and a chest. The wood
     * variants put four planks of the matching BlockPlanks type over the same two items, and the
     * acacia variant uses one plank plus three new-log items.
     */
    private static final void autorecipeDeluxeCraftTables(final SmartHoppersConfig config, final IForgeRegistry<IRecipe> recipes) {
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("deluxe_crafttable"), DeluxeCrafterBlock.plain(),
                "T ",
                "sc",
                'T', new ItemStack(Blocks.field_150462_ai), 's', "blockAdhesive", 'c', _CHEST
            ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("deluxe_crafttable_oak"), DeluxeCrafterBlock.oak(),
                "ww",
                "ww",
                "sc",
                'w', new ItemStack(MinecraftGlue.Blocks_planks, 1, BlockPlanks.EnumType.OAK.func_176839_a()), 's', "blockAdhesive", 'c', _CHEST
            ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("deluxe_crafttable_spruce"), DeluxeCrafterBlock.spruce(),
                "ww",
                "ww",
                "sc",
                'w', new ItemStack(MinecraftGlue.Blocks_planks, 1, BlockPlanks.EnumType.SPRUCE.func_176839_a()), 's', "blockAdhesive", 'c', _CHEST
            ));
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("deluxe_crafttable_acacia"), DeluxeCrafterBlock.acacia_log(),
                "wW",
                "WW",
                "sc",
                'w', new ItemStack(MinecraftGlue.Blocks_planks, 1, 4 + BlockPlanks.EnumType.ACACIA.func_176839_a() - 4), 'W', new ItemStack(MinecraftGlue.Blocks_newlog, 1, BlockPlanks.EnumType.ACACIA.func_176839_a() - 4), 's', "blockAdhesive", 'c', _CHEST
            ));
        // The line table needs a shell, two redstone dust and a vanilla block stack in a 2x2 grid.
        recipes.register(
            MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("line_crafttable"), new ItemStack(line_craft_table),
                            "hr",
                            "rT",
                            'h', hoppershell, 'r', MinecraftGlue.Items_redstone, 'T', new ItemStack(Blocks.field_150462_ai)
            ));
    }


    /**
     * Colorless paper comes from paper and redstone. The two wildcard outputs start from the stack
     * that func_77946_l returns for colorless_smartpaper, marked by set_any_of or set_any. The
     * set_any recipe also needs one coal item at metadata 1.
     */
    private static final void autorecipeSmartPaper(final SmartHoppersConfig config, final IForgeRegistry<IRecipe> recipes) {
        final ItemStack colorless_smartpaper = SmartPaper.create(smartpaper, 1, null);
        recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("stamp_paper"), colorless_smartpaper,
                MinecraftGlue.Items_paper, MinecraftGlue.Items_redstone
        ));
        //
        final ItemStack wildcard_stamp = Stamps.wildcard(1);
        recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("wildcard_stamp_paper"), WildcardHelper.set_any_of(colorless_smartpaper.func_77946_l()),
                wildcard_stamp, MinecraftGlue.Items_paper, MinecraftGlue.Items_redstone
        ));
        recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("wildcard_stamp_paper_noenchants"), WildcardHelper.set_any(colorless_smartpaper.func_77946_l()),
            wildcard_stamp, MinecraftGlue.Items_paper, MinecraftGlue.Items_redstone, new ItemStack(MinecraftGlue.Items_coal, 1, 1)
        ));
        //
        if (config.includeHopperConversionRecipes()) {
            // Runs over every EnumDyeColor value and registers four recipes per colour: colored
            // paper from paper, redstone and dye, or from colorless paper and dye, plus the same
            // two with a wildcard stamp. For the 16 vanilla colours that is 64 recipes. Names
            // embed the string from func_176610_l, and an _alt suffix keeps the paper-and-redstone
            // route distinct.
            for (EnumDyeColor dye : EnumDyeColor.values()) {
                final ItemStack dyeitem = new ItemStack(MinecraftGlue.Items_dye, 1, dye.func_176767_b());
                ItemStack colored_smartpaper = SmartPaper.create(smartpaper, 1, dye);

                recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(
                    ModInfo.r("colored_stamp_paper_"+dye.func_176610_l()+"_alt"), colored_smartpaper,
                    MinecraftGlue.Items_paper, MinecraftGlue.Items_redstone, dyeitem
                ));
                recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("colored_stamp_paper_"+dye.func_176610_l()), colored_smartpaper,
                    colorless_smartpaper, dyeitem
                ));

                // colored_smartpaper is reassigned to the wildcard-marked result, so both recipes
                // after this point output the marked form.
                colored_smartpaper = WildcardHelper.set_any(colored_smartpaper);
                recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(
                    ModInfo.r("wildcard_colored_stamp_paper_"+dye.func_176610_l()+"_alt"), colored_smartpaper,
                    wildcard_stamp, MinecraftGlue.Items_paper, MinecraftGlue.Items_redstone, dyeitem
                ));
                recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("wildcard_colored_stamp_paper_"+dye.func_176610_l()), colored_smartpaper,
                    wildcard_stamp, colorless_smartpaper, dyeitem
                ));
            }
        }
    }

    /**
     * Builds a compression ladder in which 8 items of one tier in a ring make one item of the
     * next: x1 to x8 to x64 to x512, each with a shapeless reverse recipe giving 8 back. The same
     * ItemStack objects are resized with ItemStacks_setSize between registrations. The call order
     * therefore decides each recipe's counts, and later uses of a variable see its last size.
     */
    private static final void autorecipeXpBottling(final SmartHoppersConfig config, final IForgeRegistry<IRecipe> recipes) {
        ItemStack xp_fragment_x1 = XpPortionItem.createUnpackagedXpItem(1F);
        ItemStack xp_fragment_x8 = XpPortionItem.createCompressedXpFragment(1, 1);
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("bitxp8"), xp_fragment_x8, 
            "xxx", 
            "x x", 
            "xxx", 
            'x', xp_fragment_x1
        ));
        // Resized to 8 so the reverse recipe outputs 8 x1 fragments for one x8.
        MinecraftGlue.ItemStacks_setSize(xp_fragment_x1, 8);
        recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("bitxp1_from8"), xp_fragment_x1, 
            xp_fragment_x8
        ));
        //
        ItemStack xp_fragment_x64 = XpPortionItem.createCompressedXpFragment(1, 2);
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("bitxp64"), xp_fragment_x64, 
            "xxx", 
            "x x", 
            "xxx", 
            'x', xp_fragment_x8
        ));
        // Resized to 8 so one x64 yields 8 x8 stacks: 8 × 8 = 64 x1 equivalents.
        MinecraftGlue.ItemStacks_setSize(xp_fragment_x8, 8);
        recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("bitxp8_from64"), xp_fragment_x8, 
            xp_fragment_x64
        ));
        //
        ItemStack xp_fragment_x512 = XpPortionItem.createCompressedXpFragment(1, 3);
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("bitxp512"), xp_fragment_x512, 
            "xxx", 
            "x x", 
            "xxx", 
            'x', xp_fragment_x64
        ));
        // Resized to 8 so one x512 yields 8 x64 stacks: 8 × 64 = 512.
        MinecraftGlue.ItemStacks_setSize(xp_fragment_x64, 8);
        recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("bitxp64_from512"), xp_fragment_x64, 
            xp_fragment_x512
        ));
        //
        MinecraftGlue.ItemStacks_setSingle(xp_fragment_x1);
        // x1 and x8 go back to a single item before x1 is used as a per-slot ingredient in the
        // melon recipes.
        MinecraftGlue.ItemStacks_setSingle(xp_fragment_x8);
        recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("slice_enchanting_from_xpbottle"), new ItemStack(xp_melon_slice), 
            MinecraftGlue.Items_melon, 
            MinecraftGlue.Items_experience_bottle
        ));
        // Eight x1 fragments around one melon make one slice. The reverse recipe below returns
        // those 8 fragments.
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("slice_enchanting_from_bitxp1"), new ItemStack(xp_melon_slice), 
            "xxx", 
            "xmx", 
            "xxx", 
            'x', xp_fragment_x1, 
            'm', MinecraftGlue.Items_melon 
        ));
        // Six slices make one superslice, so its reverse recipe returns 6 × 8 = 48 fragments.
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("bigslice_enchanting"), new ItemStack(xp_melon_superslice), 
            "xxx", 
            "xxx", 
            'x', xp_melon_slice 
        ));
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("biggulp_enchanting"), new ItemStack(xp_melon_drink), 
            "xxx", 
            "xxx", 
            "sW ", 
            'x', xp_melon_superslice,
            's', "ingredientSweetener", 
            'W', "itemEmptyBottle" 
        ));
        //
        MinecraftGlue.ItemStacks_setSize(xp_fragment_x1, 8);
        recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("bitxp1_from_slice_enchanting"), xp_fragment_x1, 
            new ItemStack(xp_melon_slice)
        ));
        // 48 equals 6 slices times 8 fragments each, the cost of one superslice.
        MinecraftGlue.ItemStacks_setSize(xp_fragment_x1, 48);
        recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("bitxp1_from_bigslice_enchanting"), xp_fragment_x1, 
            new ItemStack(xp_melon_superslice)
        ));
        //
        ItemStack jarOfXp = XpStorageJar.create(1);
        ItemStack blockOfXp = XpStorageBlock.create(1);
        // Eight concentrate around a big jar make one full jar. The next recipe reverses this: 8
        // empty jars around one full jar return 8 concentrate.
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("xpconcentrate_bigjar"), jarOfXp, 
            "xxx", 
            "xJx", 
            "xxx", 
            'x', XpConcentrateItem.create(1), 
            'J', bigjar
        ));
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("xpconcentrate_jars"), XpConcentrateItem.create(8), 
            "jjj", 
            "jXj", 
            "jjj", 
            'j', jar, 
            'X', jarOfXp
        ));
        // Two full jars over sand make one storage block.
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("xpconcentrate_block"), blockOfXp, 
            "XX", 
            "s ", 
            'X', jarOfXp, 
            's', new ItemStack(MinecraftGlue.Blocks_sand)
        ));
        // Set to 2 so the block plus two big jars returns both full jars that went into it.
        MinecraftGlue.ItemStacks_setSize(jarOfXp, 2);
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("xpconcentrate_bigjars_from_block"), jarOfXp, 
            "X ", 
            "JJ", 
            'X', blockOfXp, 
            'J', bigjar
        ));
        //
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("xp_transfer_doodad"), new ItemStack(xp_transfer_doodad), 
            "s", 
            "B", 
            "x", 
            's', "stickWood", 
            'B', Stamps.shell(1), 
            'x', XpPortionItem.createUnpackagedXpItem(1F)
        ));
        // The XP bottler puts a clock above the shell and an empty bottle between the shell and a
        // chest.
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("xp_bottling_hopper"), new ItemStack(xp_bottler), 
            "x  ", 
            "hbc", 
            'h', hoppershell, 
            'b', "itemEmptyBottle",
            'c', _CHEST,
            'x', MinecraftGlue.Items_clock
        ));
        //
        if (config.isDebugMode() && !config.isSuperCompatibilityMode()) {
            // Registered only in debug mode outside super-compatibility mode. Eight melon seeds
            // around an experience bottle give 8 fragments created with argument 1.625F rather
            // than 1F.
            xp_fragment_x1 = XpPortionItem.createUnpackagedXpItem(1.625F);
            MinecraftGlue.ItemStacks_setSize(xp_fragment_x1, 8);
            recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("bitxp_from_xpbottle"), xp_fragment_x1, 
                "xxx", 
                "xbx", 
                "xxx", 
                'x', MinecraftGlue.Items_melon_seeds, 
                'b', MinecraftGlue.Items_experience_bottle
            ));
        }
    }

    /**
     * Shared shape for strong boxes: strong-box blocks in the corners, chests on the edges and the
     * skin ingredient in the centre. When playerlocked is true, the bottom middle holds a lock
     * symbol; otherwise that slot stays empty. Callers pass skin_ingredient either as an ore name
     * or as an ItemStack.
     */
    private static void autorecipeStrongBox(final IForgeRegistry<IRecipe> recipes, final Object skin_ingredient, final ItemStack jabbabox, boolean playerlocked, String rid) {
        if (playerlocked) {
            recipes.register(
                MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r(rid), jabbabox,
                    "oco",
                    "cxc",
                    "olo",
                    'x', skin_ingredient, 'l', "itemSymbolLock", 'o', "blockStrongBox", 'c', "chest"
                ));
        } else {
            recipes.register(
                MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r(rid), jabbabox,
                    "oco",
                    "cxc",
                    "o o",
                    'x', skin_ingredient, 'o', "blockStrongBox", 'c', "chest"
                ));
        }
    }

    /**
     * Blank keys come from any cheap nugget material that looks defined, and player keys from gold
     * nuggets, each over plain smart paper. The box recipes need the SUPERBLOCKS integration
     * loaded and blockStrongBox defined; each of 13 skins then gets a strong variant and a lock
     * variant.
     */
    private static final void autorecipeStrongBoxItems(final SmartHoppersConfig config, final IForgeRegistry<IRecipe> recipes) {
        //
        final ItemStack claim_key = GenericKey.player();
        final ItemStack blank_key = GenericKey.blank();
        final ItemStack plain_smartpaper = SmartPaper.create(smartpaper, 1, null);

        for(final String nuggetMaterial : _CHEAP_METAL_NUGGET_MATERIALS) {
            // The registry name adds the lowercased material, so nuggetNickel gives a
            // _from_nuggetnickel suffix and each material's recipe has a distinct name.
            if (MinecraftGlue.ingredientDefinedLooking(nuggetMaterial))
                recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r(SmartItemOid.GenericKey.fmlid()+"_from_"+nuggetMaterial.toLowerCase()), blank_key,
                    " ii",
                    " i ",
                    " p ",
                    'i', nuggetMaterial, 'p', plain_smartpaper
                ));
        }
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r(SmartItemOid.PlayerKey.fmlid()), claim_key,
                " ii",
                " i ",
                " p ",
                'i', "nuggetGold", 'p', plain_smartpaper
        ));
        // Shapeless: an existing player key plus a recycle symbol, with the claim_key stack as
        // output.
        recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r(SmartItemOid.PlayerKey.fmlid()+"_from_oldkey"), claim_key,
                claim_key, "itemSymbolRecycle"
        ));
        final ItemStack lloot_bag = Wallets.new_loot_bag();
        // Same 2x2 shape as the card holder, with a gold nugget in place of paper.
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("player_loot_pouch"), lloot_bag,
                "hf",
                "xs",
                'h', "portionHideSmall", 'f', "itemRawFlint", 'x', "nuggetGold", 's', "string"
        ));
        recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("player_loot_pouch_from_oldpouch"), lloot_bag,
                lloot_bag, "itemSymbolRecycle"
        ));
        //
        final ItemStack swap_bag = Wallets.new_swap_bag();
        // Same shape again, with adhesive in place of the gold nugget.
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("trading_swap_pouch"), swap_bag,
            "hf",
            "xs",
            'h', "portionHideSmall", 'f', "itemRawFlint", 'x', "blockAdhesive", 's', "string"
        ));
        // Eight slimeballs around a loot pouch turn it into a swap pouch.
        recipes.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("trading_swap_pouch_from_loot_pouch"), swap_bag,
            "xxx",
            "xbx",
            "xxx",
            'x', "slimeball", 'b', lloot_bag
        ));
        recipes.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("trading_swap_pouch_from_oldpouch"), swap_bag,
            swap_bag, "itemSymbolRecycle"
        ));
        //
        if (MinecraftGlue.ModIntegration.SUPERBLOCKS.isLoaded() && MinecraftGlue.ingredientDefinedLooking("blockStrongBox")) {
            // Each skin is registered twice: STRONG without the lock symbol and LOCK with it. The
            // strongbox_ and lockbox_ name prefixes keep the pair distinct.
            autorecipeStrongBox(recipes, "obsidian", JabbaBoxBlock.obsidian(BoxType.STRONG), false, "strongbox_obsidian");
            autorecipeStrongBox(recipes, "obsidian", JabbaBoxBlock.obsidian(BoxType.LOCK), true, "lockbox_obsidian");
            autorecipeStrongBox(recipes, "chestWood", JabbaBoxBlock.chest(BoxType.STRONG), false, "strongbox_chestnut");
            autorecipeStrongBox(recipes, "chestWood", JabbaBoxBlock.chest(BoxType.LOCK), true, "lockbox_chestnut");
            autorecipeStrongBox(recipes, "gemEmerald", JabbaBoxBlock.emerald(BoxType.STRONG), false, "strongbox_emerald");
            autorecipeStrongBox(recipes, "gemEmerald", JabbaBoxBlock.emerald(BoxType.LOCK), true, "lockbox_emerald");
            autorecipeStrongBox(recipes, "ingotGold", JabbaBoxBlock.golden(BoxType.STRONG), false, "strongbox_golden");
            autorecipeStrongBox(recipes, "ingotGold", JabbaBoxBlock.golden(BoxType.LOCK), true, "lockbox_golden");
            autorecipeStrongBox(recipes, "gemLapis", JabbaBoxBlock.lapis(BoxType.STRONG), false, "strongbox_lapisblue");
            autorecipeStrongBox(recipes, "gemLapis", JabbaBoxBlock.lapis(BoxType.LOCK), true, "lockbox_lapisblue");
            // Skins without an ore name are passed as stacks of vanilla blocks.
            autorecipeStrongBox(recipes, new ItemStack(MinecraftGlue.Blocks_netherbrick), JabbaBoxBlock.netherbrick(BoxType.STRONG), false, "strongbox_netherbrick");
            autorecipeStrongBox(recipes, new ItemStack(MinecraftGlue.Blocks_netherbrick), JabbaBoxBlock.netherbrick(BoxType.LOCK), true, "lockbox_netherbrick");
            autorecipeStrongBox(recipes, "blockCoal", JabbaBoxBlock.onyx(BoxType.STRONG), false, "strongbox_midnight");
            autorecipeStrongBox(recipes, "blockCoal", JabbaBoxBlock.onyx(BoxType.LOCK), true, "lockbox_midnight");
            autorecipeStrongBox(recipes, "plankLightWood", JabbaBoxBlock.wood(BoxType.STRONG), false, "strongbox_lightwood");
            autorecipeStrongBox(recipes, "plankLightWood", JabbaBoxBlock.wood(BoxType.LOCK), true, "lockbox_lightwood");
            autorecipeStrongBox(recipes, "plankDarkWood", JabbaBoxBlock.darkwood(BoxType.STRONG), false, "strongbox_darkwood");
            autorecipeStrongBox(recipes, "plankDarkWood", JabbaBoxBlock.darkwood(BoxType.LOCK), true, "lockbox_darkwood");
            autorecipeStrongBox(recipes, "cobblestone", JabbaBoxBlock.cobblestone(BoxType.STRONG), false, "strongbox_cobble");
            autorecipeStrongBox(recipes, "cobblestone", JabbaBoxBlock.cobblestone(BoxType.LOCK), true, "lockbox_cobble");
            autorecipeStrongBox(recipes, "dirt", JabbaBoxBlock.earthen(BoxType.STRONG), false, "strongbox_earthen");
            autorecipeStrongBox(recipes, "dirt", JabbaBoxBlock.earthen(BoxType.LOCK), true, "lockbox_earthen");
            autorecipeStrongBox(recipes, new ItemStack(MinecraftGlue.Blocks_sandstone), JabbaBoxBlock.creamy(BoxType.STRONG), false, "strongbox_sandstone");
            autorecipeStrongBox(recipes, new ItemStack(MinecraftGlue.Blocks_sandstone), JabbaBoxBlock.creamy(BoxType.LOCK), true, "lockbox_sandstone");
            autorecipeStrongBox(recipes, new ItemStack(MinecraftGlue.Blocks_brick_block), JabbaBoxBlock.redbrick(BoxType.STRONG), false, "strongbox_redbrick");
            autorecipeStrongBox(recipes, new ItemStack(MinecraftGlue.Blocks_brick_block), JabbaBoxBlock.redbrick(BoxType.LOCK), true, "lockbox_redbrick");
        }
    }

    /**
     * Sets hopper hardness, resistance and pickaxe harvest level.
     */
    public static final void init_hopper_strength(final Block block) {
        // Uses 3.0F and 8.0F. init_hopperplug_strength differs only in passing 10.0F to the second
        // call.
        block.func_149711_c(3.0F).func_149752_b(8.0F);
        block.setHarvestLevel(MinecraftGlue.PICKAXE_TOOLNAME(), MinecraftGlue.BASE_TOOL_LEVEL());
    }

    /**
     * Like hopper strength but a little more blast resistant.
     */
    public static final void init_hopperplug_strength(final Block block) {
        block.func_149711_c(3.0F).func_149752_b(10.0F);
        block.setHarvestLevel(MinecraftGlue.PICKAXE_TOOLNAME(), MinecraftGlue.BASE_TOOL_LEVEL());
    }


    /**
     * Sets crafting table hardness, resistance and axe harvest level.
     */
    public static final void init_crafttable_strength(final Block block) {
        // The lower first value (2.5F) and the axe tool name set tables apart from the
        // pickaxe-harvested hoppers.
        block.func_149711_c(2.5F).func_149752_b(8.0F);
        block.setHarvestLevel(MinecraftGlue.AXE_TOOLNAME(), MinecraftGlue.BASE_TOOL_LEVEL());
    }


    /**
     * <b>is-item</b>: {@linkplain ISlotPlug}-style object exists in inventory.
     */
    public static final boolean is_slot_plug(final ItemStack stack) {
        // An empty stack maps to a null item, which fails the instanceof test. Any ISlotPlug item
        // counts, not only the slotplug field.
        final Item item = MinecraftGlue.ItemStacks_isEmpty(stack) ? null : stack.func_77973_b();
        return item == slotplug || item instanceof ISlotPlug;
    }


    /**
     * <b>is-item</b>: indicates object is like a papery item (paper, card, etc).
     * @param cards_allowed card items that pass as 'paper' for crafting, etc, purposes
     */
    public static final boolean is_paper(final ItemStack stack, final boolean cards_allowed) {
        final Item item = MinecraftGlue.ItemStacks_isEmpty(stack) ? null : stack.func_77973_b();
        // Vanilla paper and smart paper count, as does anything SmartPaper.is_like_paper accepts.
        // Instruction cards and ITemplateCard items count only when cards_allowed is true.
        return item == MinecraftGlue.Items_paper
                            || item == smartpaper
                            || SmartPaper.is_like_paper(stack)
                            || (cards_allowed && (item==instruction_card || item instanceof ITemplateCard));
    }

    public static final boolean is_smart_paper(final ItemStack stack) {
        // Unlike is_paper, this always accepts the instruction card and does not accept vanilla
        // paper.
        final Item item = MinecraftGlue.ItemStacks_isEmpty(stack) ? null : stack.func_77973_b();
        return item==instruction_card || item==smartpaper || item instanceof SmartPaper;
    }

    public static final boolean is_instruction_card(final ItemStack stack) {
        // Matches the instruction_card field or any IControlCard item. get_instruction_card relies
        // on this test before it casts.
        final Item item = MinecraftGlue.ItemStacks_isEmpty(stack) ? null : stack.func_77973_b();
        return item==instruction_card || item instanceof IControlCard;
    }

    public static final boolean is_xp_ccy(final ItemStack stack) {
        // Delegates to XpPortionItem.isXpCcy. is_ez_ccy includes the same test as one of its
        // cases.
        return XpPortionItem.isXpCcy(stack);
    }

    /**
     * @return true if stack is an easily traded valuable (gems, gold, xp, etc)
     */
    public static final boolean is_ez_ccy(final ItemStack stack) {
        final Item item = MinecraftGlue.ItemStacks_isEmpty(stack) ? null : stack.func_77973_b();
        // Empty stacks return false here before any identity comparison. Storage blocks are
        // compared through the Item that Item.func_150898_a returns for each block.
        if (item==null)
            return false;
        return item==MinecraftGlue.Items_diamond
                                                 || item==MinecraftGlue.Items_emerald
                                                 || item==MinecraftGlue.Items_gold_ingot
                                                 || item==MinecraftGlue.Items_gold_nugget
                                                 || item==MinecraftGlue.Items_golden_apple
                                                 || XpPortionItem.isXpCcy(stack)
                                                 ||
                         item==Item.func_150898_a(MinecraftGlue.Blocks_diamond_block)
                                                              || item==Item.func_150898_a(MinecraftGlue.Blocks_lapis_block)
                                                              || item==Item.func_150898_a(MinecraftGlue.Blocks_emerald_block)
                                                              || item==Item.func_150898_a(MinecraftGlue.Blocks_gold_block)
                ;
    }


    /**
     * . Safely gets the instruction-card of a stack if it matches the requested
     * {@linkplain ISmartHoppersRegistrar.Category category}.
     *
     * @param of card category to match; if 'null' then any category is valid
     */
    @Nullable
    public static final IControlCard get_instruction_card(final ItemStack stack, final ISmartHoppersRegistrar.Category of) {
        if (is_instruction_card(stack)) {
            final IControlCard cc = (IControlCard)stack.func_77973_b();
            // A null category accepts any card. Otherwise the card's category for this stack must
            // equal the requested one.
            if (of==null || of.equals(cc.getCardCategory(stack)))
                return cc;
        }
        return null;
    }

    // --------------------------------------------------------
    // Access-control cryptography
    // 
    //      inv. locks- SmH lock = MD5 CRYPT $ PLAYER UUID string  -FOR PLAYER KEY LOCKS/PLAYER INV LOCKS
    //                  SmH lock2= MD5 CRYPT $ SMARTHOPPERS UUID string -FOR UNCLAIMED INV LOCKS
    //              "$1$xyz$sfsf093skldf" based on salt value "$1$xyz"
    //
    // --------------------------------------------------------
    private static String _cryptSALT = "$1$SMrTH0pr";       // Overridable via 'cryptsalt' system property; SmH lock codes start with this.
    // seed for the lock-code of unclaimed inventories
    private static final UUID _unclaimedUUID = UUID.nameUUIDFromBytes("SmaRtH0ppErs:OsCar+PigOsCar#123MaBeL_".getBytes(StandardCharsets.UTF_8));
    /**
     * Cached by initLockSupport from _unclaimedUUID. That UUID comes from UUID.nameUUIDFromBytes
     * over a fixed string, so for a given salt the unclaimed lock is identical on every run.
     */
    private static LockCode _unclaimedLock = null;      // lock code of unclaimed inventories

    private static final UUID get_UUID(final EntityPlayer player) {
        // Every player-based lock check gets the UUID here. Its toString form is the string that
        // gets hashed.
        return player.func_110124_au();
    }


    /* @return never returns null; null lock is converted to LockCode.EMPTY */
    public static final LockCode safe_Lock(final LockCode code) {
        return (code==null) ? LockCode.field_180162_a : code;
    }

    /** @return 'true' if lock is empty/neutral (for purpose of unlocking) */
    public static final boolean is_Empty(final LockCode code) {
        // Null counts as empty, so locks read from missing data need no separate null check.
        return (code==null || code.func_180160_a());
    }

    /**
     * @return 'true' if the lock code is likely a 'SmH' lock code
     *
     * Simply looks to see if the crypt salt is prefix of lock.
     *
     * @param what valid smarthoppers lock-code value; undefined if not one
     */
    public static final boolean is_smh_Encoded(final String what) {
        // md5Crypt output begins with '$1$', then the salt characters (at most eight), then '$'.
        // With the default eight-character salt, that prefix starts with all of _cryptSALT, so
        // codes from new_Lock pass; codes made under a different salt do not.
        return (what!=null && what.startsWith(_cryptSALT));
    }

    /**
     * @return 'true' if locks are interchangeable; two empty locks match
     */
    public static final boolean is_Match(final LockCode one, final LockCode two) {
        // Both empty gives true; exactly one empty gives false; otherwise the two code strings are
        // compared with StringUtils.equals.
        final boolean empty2 = is_Empty(two);
        if (is_Empty(one))
            return empty2;
        if (empty2)
            return false;
        return StringUtils.equals(one.func_180159_b(),two.func_180159_b());
    }

    /**
     * @return true if the string encodes to the given lock (and likewise, the
     * encoded string can be used to unlock it)
     */
    private static boolean can_Unlock(final String what, @Nullable final LockCode code) {
        // Rehashes the candidate with the current salt. md5Crypt is deterministic for a fixed
        // salt, so the hash equals the stored code only when the same string was locked. safe_Lock
        // turns a null lock into the empty code before its string is read.
        final String hash = Md5Crypt.md5Crypt(what.getBytes(Charsets.UTF_8),_cryptSALT);
        return StringUtils.equals(safe_Lock(code).func_180159_b(), hash);
    }

    private static boolean can_Unlock(final UUID uuid, final LockCode code) {
        // Locks are keyed on the UUID's toString form, the same form get_Lock hashes.
        return can_Unlock(uuid.toString(),code);
    }

    private static boolean can_Unlock(final UUID uuid, final IAccessControllable target) {
        // Starts true: a null target, or one not under access control, is open to everyone.
        // Otherwise the target's OWNER code decides.
        boolean can = true;
        if (target != null && target.isAccessControlled())
            can = can_Unlock(uuid,target.getAccessCode(IAccessControllable.Intent.OWNER));
        return can;
    }

    /**
     * @return lock holding the salted MD5-crypt hash of the given content
     * (preferably UUID string), or the empty lock if the content is blank
     */
    public static final LockCode new_Lock(final String what) {
        // Blank input, including null or whitespace-only text, yields the empty lock instead of a
        // hash.
        if (StringUtils.isBlank(what))
            return LockCode.field_180162_a;
        final String hash = Md5Crypt.md5Crypt(what.getBytes(Charsets.UTF_8),_cryptSALT);
        return new LockCode(hash);
    }

    private static LockCode get_Lock(final UUID uuid) {
        return new_Lock(uuid.toString());
    }

    public static final boolean can_Unlock_Unclaimed(final IAccessControllable target) {
        // Checks the target's OWNER code against the unclaimed UUID. Null or uncontrolled targets
        // also pass.
        return can_Unlock(_unclaimedUUID, target);
    }

    public static final boolean can_Unlock_Unclaimed(final LockCode code) {
        // An empty or null code also counts as unclaimed here.
        return (is_Empty(code) || can_Unlock(_unclaimedUUID, code));
    }

    public static final boolean is_Unclaimed_Code(final String code) {
        // Compares against the cached _unclaimedLock, which is assigned only in initLockSupport,
        // so this needs that call to have run. Blank codes also count as unclaimed.
        return StringUtils.isBlank(code) || StringUtils.equals(code, _unclaimedLock.func_180159_b());
    }

    public static final boolean can_Unlock_Locksmith(final EntityPlayer player) {
        // Decided only by the runtime's Locksmith role, with no lock comparison.
        return SmartHoppers.runtime.isLocksmithPlayer(player);
    }

    /**
     * @return true if player can unlock the given content (inclds. master Locksmith)
     */
    public static final boolean can_player_Unlock(final EntityPlayer player, final IAccessControllable target) {
        // A null player is refused first. Otherwise three routes are tried in order: the player's
        // own UUID, the unclaimed UUID, then the Locksmith role. Any one of them grants access.
        return (player!=null && (can_Unlock(get_UUID(player),target) || can_Unlock_Unclaimed(target) || can_Unlock_Locksmith(player)));
    }

    /**
     * @return true if player unlock-matches the current static inventory lock
     */
    public static final boolean can_player_Unlock(final EntityPlayer player, final ILockableContainer inventory) {
        // Wrapping the inventory with forInventory(inventory,false) sends plain containers through
        // the same IAccessControllable path.
        final IAccessControllable target = IAccessControllable.Wraps.forInventory(inventory,false);
        return can_player_Unlock(player,target);
    }

    /**
     * @return true if player unlock-matches a known lock-code
     */
    public static final boolean can_player_Unlock(final EntityPlayer player, final LockCode lock) {
        IAccessControllable target = IAccessControllable.Wraps.forLock(lock);
        // Unlike the target overload, this skips the unclaimed check. Only the player's own UUID
        // or the Locksmith role opens a bare lock code.
        return (player!=null && (can_Unlock(get_UUID(player),target) || can_Unlock_Locksmith(player)));
    }

    /**
     * @param compound lock code will be stored in here (using LockCode's own serialization)
     * @return false if lock existed before
     */
    public static final boolean set_unclaimed_Lock(final ItemStack stack, final NBTTagCompound compound) {
        LockCode lock = LockCode.func_180158_b(compound);
        // The unclaimed lock is written only when the code read back is empty; any other result
        // counts as an existing lock and leaves the compound untouched.
        if (!is_Empty(lock))
            return false;
        // A fresh lock from the unclaimed UUID, equal in code to the cached _unclaimedLock under
        // the same salt, is written into the compound with LockCode's own serializer.
        lock = get_Lock(_unclaimedUUID);
        lock.func_180157_a(compound);
        return true;
    }

    /**
     * Protect inventory with a player owner lock based on the player's UUID.
     */
    public static final boolean set_player_Lock(final EntityPlayer player, final IAccessControllable target) {
        // Replaces the OWNER code with the hash of the player's UUID. Validate.validState throws
        // IllegalStateException if the target is then not access controlled or does not reopen
        // with that UUID, so a target that ignores setAccessCode fails here. Returns false when
        // the player or target is null.
        boolean did = false;
        if (target!=null && player!=null) {
            final UUID uuid = get_UUID(player);
            final LockCode lock = get_Lock(uuid);
            target.setAccessCode(IAccessControllable.Intent.OWNER, lock);
            Validate.validState((target.isAccessControlled() && can_Unlock(uuid,target)),"Player UUID-based lock MUST restrict target");
            did = true;
        }
        return did;
    }

    /**
     * Protect inventory with a player owner lock based on the player's UUID.
     * @return true if lock set
     */
    public static final boolean set_player_Lock(final EntityPlayer player, final ILockableContainer inventory) {
        // Same as the IAccessControllable overload once the inventory is wrapped.
        return set_player_Lock(player,IAccessControllable.Wraps.forInventory(inventory,false));
    }


    /**
     * @return true if the lock stored in compound was issued for this specific player
     */
    public static boolean is_Lock_Issuer(final EntityPlayer player, final NBTTagCompound compound) {
        final LockCode lock = LockCode.func_180158_b(compound);
        // True only when rehashing this player's UUID reproduces the code read from the compound.
        return can_Unlock(get_UUID(player),lock);
    }


    /**
     * #DANGER: if inventory does not have an OWNER access command/lock this blows up!
     */
    private static boolean is_same_issuer(final EntityPlayer player, final ItemStack held, final IAccessControllable target) {
        final LockCode owner_lock = target.getAccessCode(IAccessControllable.Intent.OWNER);
        // Validate.notNull throws NullPointerException with this message when no OWNER code is
        // set.
        Validate.notNull(owner_lock,"Access-controlled item MUST have an assigned OWNER lock-code!");
        // Unchecked cast: the caller must make sure the held item is an IContraptionKey, which
        // can_helditem_Unlock does through use_player.
        final IContraptionKey key = (IContraptionKey)held.func_77973_b();
        // The key's OWNER unlock value must equal the stored code string exactly.
        return owner_lock.func_180159_b().equals(key.getUnlockValue(player,held,IAccessControllable.Intent.OWNER));
    }


    /**
     * @param player owning player context for invocation
     * @param held player-carried smarthopper key (must not be empty if not null), or null to use player instead
     * @param target access-controlled item/inventory being opened/accessed
     * @param actionPerformed outparam- action was performed with key (ALWAYS initialized to 'false' on enter)
     * @return true if player can unlock using their key or if the controlled object is not access controlled
     *
     * Allows player with the inventory's key to access it, open it or
     * share it with another player (by sneaking while using the key).
     */
    public static final boolean can_helditem_Unlock(final EntityPlayer player, @Nullable final ItemStack held, final IAccessControllable target, @Nullable final MutableBoolean actionPerformed) {
        // Reset first, so callers see false unless the sneaking branch sets the shared code.
        if (actionPerformed!=null)
            actionPerformed.setFalse();
        // Null or uncontrolled targets leave can at true.
        boolean can = true;
        if (target!=null  &&  target.isAccessControlled()) {
            ItemStack holding = held;
            // When no stack is passed, the item the player is currently using is checked instead.
            if (holding==null)
                holding = MinecraftGlue.getPlayerUsingItem(player);
            // Without a held IContraptionKey, the decision falls back to the player-identity
            // checks.
            boolean use_player = (holding==null || !(holding.func_77973_b() instanceof IContraptionKey));
            if (!use_player) {
                // A key issued for a different owner returns false at once, without trying any
                // player check.
                if (!is_same_issuer(player,holding,target))
                    return false;
                // From here on, can becomes true only in the non-sneaking branch when the key
                // matches an existing shared code. The sneaking branch only writes the shared
                // code.
                can = false;
                final IContraptionKey key = (IContraptionKey)holding.func_77973_b();
                if (player.func_70093_af()) {           // player is sneaking
                    // Sharing also requires the player to pass can_player_Unlock. On success the
                    // SHARED code becomes the key's SHARED unlock value. The message is sent only
                    // when the caller passed actionPerformed.
                    if (can_player_Unlock(player, target)) {
                        final LockCode shared_lock = new LockCode(key.getUnlockValue(player, holding, IAccessControllable.Intent.SHARED));
                        target.setAccessCode(IAccessControllable.Intent.SHARED, shared_lock);
                        if (actionPerformed!=null) {
                            actionPerformed.setTrue();
                            SmartHoppers.runtime.sendPlayerMessage(player, true, "access.set.shared");
                        }
                    }
                } else {
                    // When not sneaking, an absent shared code leaves can false. If one is set,
                    // the key's SHARED unlock value must equal it.
                    final LockCode shared_lock = target.getAccessCode(IAccessControllable.Intent.SHARED);
                    if (!is_Empty(shared_lock))
                        can = shared_lock.func_180159_b().equals(key.getUnlockValue(player, holding, IAccessControllable.Intent.SHARED));
                }
            }
            if (use_player)
                can = can_player_Unlock(player,target);
        }
        return can;
    }


    /**
     * Set once by initLockSupport and never cleared. allHoppers and registerRecipes also read it.
     */
    private static boolean INITED = false;      // tracks if lock support has been init'd

}
