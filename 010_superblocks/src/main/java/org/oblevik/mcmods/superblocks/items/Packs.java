/*
 * Defines one multi-variant item whose metadata selects a Type, and each Type describes a bundle
 * of one vanilla item: its constituent stack and count, a tie grade, a burn time, an
 * ore-dictionary name and whether it is craftable. Setup runs as static hooks in order:
 * makeObjects creates the item, and linkObjects fills TYPED_INSTANCES with a one-count stack per
 * variant; only after that can addDictionaryEntries, addLootEntries and get use those stacks.
 * addRecipes registers pack, unpack and autocraft recipes for each craftable variant. At runtime
 * metaFromStack maps a stack's meta back to its Type, and the Burnable and PortableStorage methods
 * answer from that Type, with per-pack counts capped at 8 in compatibility mode.
 */
package org.oblevik.mcmods.superblocks.items;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemFishFood;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.registries.IForgeRegistry;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.SuperBlocks;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;
import org.oblevik.mcmods.superblocks.common.Burnable;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainItem;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue.ItemStackDef;
import org.oblevik.mcmods.superblocks.common.PortableStorage;
import org.oblevik.mcmods.superblocks.core.HcbRuntime;

/**
 * Standard packs of vanilla items. Default state maximum (9) of
 * each component (though each pack may give out less at times
 * depending on tierness).
 */
public final class Packs extends HcbPlainItem implements Burnable,PortableStorage {

    /**
     * Its count of 9 is used only as the pack multiplier when Type.quantityStored is asked about a
     * block state, so a placed block counts as nine packs.
     */
    final static ItemStack _BLOK_ITEMSTACK= new ItemStack(MinecraftGlue.Items_brick, 9);

    @SuppressWarnings("unused")
    private final static int V1= 1;
    
    /**
     * Each constant's meta is its ordinal, so appending a constant keeps existing metas, while
     * inserting or reordering shifts the meta, render name and dictionary entry of every later
     * constant. Constructor columns are: optional recipe id, constituent stack with the per-pack
     * count, tie grade, only-tie-recipe flag, plant-like flag, then optional craftable flag, burn
     * ticks and version. For example, BLAZE_RODS goes through the burntime overload with 16*900 =
     * 14400 ticks, and WHEAT_SEEDS goes through the five-argument overload that defaults craftable
     * to true.
     */
    public enum Type {
			BONES("Bones",			new ItemStack(MinecraftGlue.Items_bone, 4),				1, false, false,true),
			WHEAT_SEEDS("Seeds",		new ItemStack(MinecraftGlue.Items_wheat_seeds, 9),						0, false, true),
			COCOA_SEEDS(				new ItemStack(MinecraftGlue.Items_dye, 9, EnumDyeColor.BROWN.func_176767_b()),	0, false, true),
			RMUSHROOMS("RedMushrooms",		new ItemStack(MinecraftGlue.Blocks_red_mushroom, 4),				0, false, true),
			BMUSHROOMS("BrownMushrooms",	new ItemStack(MinecraftGlue.Blocks_brown_mushroom, 4),				0, false, true),
			NETHER_WARTS("NetherWarts",		new ItemStack(MinecraftGlue.Items_nether_wart, 4),				0, false, true),
			CARROTS("Carrots",			new ItemStack(MinecraftGlue.Items_carrot, 4),				1, false, true),
			POTATOES("Potatoes",			new ItemStack(MinecraftGlue.Items_potato, 4),				1, false, true),
			SUGARCANE("Sugarcane",			new ItemStack(MinecraftGlue.Items_reeds, 4),				1, false, true),
			APPLES("Apples",				new ItemStack(MinecraftGlue.Items_apple, 4),				0, false, false),
			MELON_SLICES("MelonSlices",		new ItemStack(MinecraftGlue.Items_melon, 4),				0, false, false),
			FEATHERS("Feathers",			new ItemStack(MinecraftGlue.Items_feather, 9),				0, false, false),
			VINES("Vines",				new ItemStack(MinecraftGlue.Blocks_vine, 4),				0, false, true),
			EGGS("Eggs",				new ItemStack(MinecraftGlue.Items_egg, 4),				0, false, false,true, 1),
			BLAZE_RODS(					new ItemStack(MinecraftGlue.Items_blaze_rod, 6),						2, false, false,true, 16*900,1),
			CHARCOAL("Charcoal",			new ItemStack(MinecraftGlue.Items_coal, 4,1),				1, false, false,true, 16*400,1),
			RABBIT_HIDE(				new ItemStack(MinecraftGlue.Items_rabbit_hide, 6),						2, false, false,true),
			QUARTZ_SHARDS(				new ItemStack(MinecraftGlue.Items_quartz, 6),							2, false, false,true),
			GUNPOWDER("Gunpowder",			new ItemStack(MinecraftGlue.Items_gunpowder, 4),				0, false, false,true),
			STRINGS("Strings",			new ItemStack(MinecraftGlue.Items_string, 6),							1, false, false,true, 5*20,1),
			NAMETAGS(					new ItemStack(MinecraftGlue.Items_name_tag, 6),				0, false, false,true),
			CLOWNFISH("ClownFish", new ItemStack(MinecraftGlue.Items_fish, 4, ItemFishFood.FishType.CLOWNFISH.func_150976_a()), 0, false, false),
			PUFFERFISH("PufferFish", new ItemStack(MinecraftGlue.Items_fish, 4, ItemFishFood.FishType.PUFFERFISH.func_150976_a()), 0, false, false),
			ENDER_PEARLS(				new ItemStack(MinecraftGlue.Items_ender_pearl, 4),				2, false, false),
			GLOWSTONE_DUST("Glowstone", new ItemStack(MinecraftGlue.Items_glowstone_dust, 6),				0, false, false),
			REDSTONE_DUST("Redstone",		new ItemStack(MinecraftGlue.Items_redstone, 4),				0, false, false),
			SUNFLOWERS("Sunflowers",		new ItemStack(MinecraftGlue.Blocks_double_plant, 9, BlockDoublePlant.EnumPlantType.SUNFLOWER.func_176936_a()),	0, false, true),
			DANDELIONS(				new ItemStack(MinecraftGlue.Blocks_yellow_flower, 9, BlockFlower.EnumFlowerType.DANDELION.func_176968_b()),			0, false, true),
			POPPIES(					new ItemStack(MinecraftGlue.Blocks_red_flower, 9, BlockFlower.EnumFlowerType.POPPY.func_176968_b()),			0, false, true),
			FLINT("Flint",				new ItemStack(MinecraftGlue.Items_flint, 4),						1, false, false,true, 1),
			GRASS_CLIPPINGS("Grass",		new ItemStack(MinecraftGlue.Blocks_tallgrass, 9, BlockTallGrass.EnumType.GRASS.func_177044_a()),	0, false, true,true, 1),
			SAPLING_OAK("OakSaplings",		new ItemStack(MinecraftGlue.Blocks_sapling, 4, BlockPlanks.EnumType.OAK.func_176839_a()),				1, false, true,true, 20*20,1),
			LEAVES_OAK("Leaves",			new ItemStack(MinecraftGlue.Blocks_leaves, 4, BlockPlanks.EnumType.OAK.func_176839_a()),				0, false, true,true, 1),
			LEATHER("Leather",			new ItemStack(MinecraftGlue.Items_leather, 4),				2, false, false,true, 1),
			PAPER("Paper",				new ItemStack(MinecraftGlue.Items_paper, 9),				0, false, false,true, 5*20,1),
			WHEAT("Wheat",				new ItemStack(MinecraftGlue.Items_wheat, 4),				1, false, true,true, 1),
			LAPIZ_INGOTS("Lapis",		new ItemStack(MinecraftGlue.Items_dye, 4, EnumDyeColor.BLUE.func_176767_b()),								1, false, false,true, 1),
			STICKS("Sticks",				new ItemStack(MinecraftGlue.Items_stick, 6),							1, false, false,true, 5*120,1),
			BREAD("Bread",				new ItemStack(MinecraftGlue.Items_bread, 4),				0, false, false,true, 1),
			COD("Cod",				new ItemStack(MinecraftGlue.Items_fish, 4, ItemFishFood.FishType.COD.func_150976_a()),				0, false, false,true, 1),
			SALMON("Salmon",				new ItemStack(MinecraftGlue.Items_fish, 4, ItemFishFood.FishType.SALMON.func_150976_a()),				0, false, false,true, 1),
			PRISMARINE_SHARDS(			new ItemStack(MinecraftGlue.Items_prismarine_shard, 6),				1, false, false, 1),
			ARROWS("Arrows",				new ItemStack(MinecraftGlue.Items_arrow, 6),						1, false, false,true, 5*120,1),
			SPIDER_EYE("SpiderEye",		new ItemStack(MinecraftGlue.Items_spider_eye, 9),						0, false, false,true, 1),
			SUGAR("Sugar",				new ItemStack(MinecraftGlue.Items_sugar, 4),				0, false, false,true, 1),
			ROTTEN_FLESH("RottenFlesh",		new ItemStack(MinecraftGlue.Items_rotten_flesh, 6),						1, false, false,true, 1),
			CACTUS_GREEN("CactusGreen",	new ItemStack(MinecraftGlue.Items_dye, 6, EnumDyeColor.GREEN.func_176767_b()),				0, false, false,true, 5*40,1),
			RAW_BEEF("Beef",				new ItemStack(MinecraftGlue.Items_beef, 4),								1, false, false,true, 1),
			RAW_CHICKEN("Chicken",		new ItemStack(MinecraftGlue.Items_chicken, 4),							1, false, false,true, 1),
			RAW_MUTTON("Mutton",			new ItemStack(MinecraftGlue.Items_mutton, 4),								1, false, false,true, 1),
			RAW_PORK("Pork",				new ItemStack(MinecraftGlue.Items_porkchop, 4),							1, false, false,true, 1),
			RAW_RABBIT("Rabbit",			new ItemStack(MinecraftGlue.Items_rabbit, 4),								1, false, false,true, 1),
			SAPLING_BIRCH("BirchSaplings",	new ItemStack(MinecraftGlue.Blocks_sapling, 4, BlockPlanks.EnumType.BIRCH.func_176839_a()),				1, false, true,true, 20*20,1),
			BEET_SEEDS(					new ItemStack(MinecraftGlue.Items_beetroot_seeds, 9),							0, false, false, 1),
			BEETS("Beets",				new ItemStack(MinecraftGlue.Items_beetroot, 4),							1, false, true,true, 1),
			CHORUS_FRUIT("ChorusFruit",		new ItemStack(MinecraftGlue.Items_chorus_fruit, 4),				1, false, true, true, 1),
			EMERALDS("Emeralds",			new ItemStack(MinecraftGlue.Items_emerald, 3),				1, true, false,true, 1),
			IRON_INGOTS("Iron",			new ItemStack(MinecraftGlue.Items_iron_ingot, 3),				2, true, false,true, 1),
			SNOWBALLS(					new ItemStack(MinecraftGlue.Items_snowball, 6),				0, false, false),
			GLASS_BOTTLES(				new ItemStack(MinecraftGlue.Items_glass_bottle, 6),				0, false, false),
			GOLD_INGOTS("Gold",			new ItemStack(MinecraftGlue.Items_gold_ingot, 3),	2, true, false,true, 1),
			SAPLING_SPRUCE("SpruceSaplings",	new ItemStack(MinecraftGlue.Blocks_sapling, 4, BlockPlanks.EnumType.SPRUCE.func_176839_a()),				1, false, true,true, 20*20,1),
			ALLIUMS("Alliums",	new ItemStack(MinecraftGlue.Blocks_red_flower, 9, BlockFlower.EnumFlowerType.ALLIUM.func_176968_b()), 0, false, true),
			COOKED_BEEF("CookedBeef",		new ItemStack(MinecraftGlue.Items_cooked_beef, 4),							1, false, false,true, 1),
			COOKED_CHICKEN("CookedChicken",	new ItemStack(MinecraftGlue.Items_cooked_chicken, 4),					1, false, false,true, 1),
			COOKED_PORK("CookedPork",		new ItemStack(MinecraftGlue.Items_cooked_porkchop, 4),					1, false, false,true, 1),
			EXPERIENCE_BOTTLES("XpBottles",	new ItemStack(MinecraftGlue.Items_experience_bottle, 6),				0, false, false),
			INK_SACS("InkSacs", new ItemStack(MinecraftGlue.Items_dye, 6, EnumDyeColor.BLACK.func_176767_b()), 0, false, false),
			PRISMARINE_CRYSTALS(		new ItemStack(MinecraftGlue.Items_prismarine_crystals, 6),	1, false, false),
			BOWLS(						new ItemStack(MinecraftGlue.Items_bowl, 4),								0, false, false,true, 20*20,1),
			LILYPADS(					new ItemStack(MinecraftGlue.Blocks_waterlily, 4),				0, false, false),
			SLIMEBALLS(					new ItemStack(MinecraftGlue.Items_slime_ball, 6),										0, false, false);

        
        /**
         * The count of this stack is the number of items in one pack; it is read by
         * quantityStored, output and addRecipes, which picks the recipe shape from it.
         */
        private final ItemStack _constituent;
        private final boolean _craftable;
        private final boolean _plantlike;
        /**
         * When true, compat mode is forced on for this variant, so only the recipe that needs a
         * tie is registered and counts above 8 are capped.
         */
        private final boolean _only_our_recipe;
        /**
         * Holds -1 for unburnable variants, because the constructor maps any non-positive burn
         * time to -1.
         */
        private final int _burnTime;
        /**
         * Tie grade passed to Ties.tieId when building the tie recipe; the constants use 0, 1 or
         * 2.
         */
        private final int _tie;
        /**
         * Null for variants declared without a recipe id; those variants get no strongly typed
         * ore-dictionary entry.
         */
        private final String _recipeid;
        private final int _version;

        /**
         * Every other overload ends here. A burntime of 0, which the overloads without a burn
         * argument pass, becomes -1.
         */
        Type(final String recipeid, final ItemStack constituent, final int tt, boolean oor, final boolean f, final boolean c, final int burntime, final int v) {
            this._version= v;
            this._constituent= constituent;
            this._tie= tt;
            this._plantlike= f;
            this._craftable= c;
            this._burnTime= (burntime > 0) ? burntime : -1;
            this._only_our_recipe= oor;
            this._recipeid= recipeid;
        }

        /**
         * Same as the full constructor with no burn time, so the variant is unburnable.
         */
        Type(final String recipeid, final ItemStack constituent, final int tt, boolean oor, final boolean f, final boolean c, final int v) {
            this(recipeid, constituent, tt, oor, f, c, 0, v);
        }

        /**
         * Defaults the version to 1.
         */
        Type(final String recipeid, final ItemStack constituent, final int tt, boolean oor, final boolean f, final boolean c) {
            this(recipeid, constituent, tt, oor, f, c, 1);
        }

        /**
         * Used by variants with no recipe id; the version defaults to 1 and there is no burn time.
         */
        Type(final ItemStack constituent, final int tt, boolean oor, final boolean f, final boolean c) {
            this(null, constituent, tt, oor, f, c, 1);
        }

        /**
         * Like the full constructor but with no recipe id, as used by BLAZE_RODS.
         */
        Type(final ItemStack constituent, final int tt, boolean oor, final boolean f, final boolean c, final int burntime, final int v) {
            this(null, constituent, tt, oor, f, c, burntime, v);
        }

        /**
         * Defaults craftable to true, gives no recipe id, and sets the version to 1.
         */
        Type(final ItemStack constituent, final int tt, boolean oor, final boolean f) {
            this(null, constituent, tt, oor, f, true, 1);
        }

        /**
         * Defaults craftable to true with no recipe id, as used by BEET_SEEDS and
         * PRISMARINE_SHARDS.
         */
        Type(final ItemStack constituent, final int tt, boolean oor, final boolean f, final int v) {
            this(null, constituent, tt, oor, f, true, v);
        }

        /**
         * Defaults craftable to true and the version to 1, as used by WHEAT_SEEDS and ALLIUMS.
         */
        Type(final String recipeid, final ItemStack constituent, final int tt, boolean oor, final boolean f) {
            this(recipeid, constituent, tt, oor, f, true, 1);
        }

        /**
         * Lower-cased constant name, for example "nether_warts"; it feeds NAME_LOOKUP, render
         * names, recipe ids and autocraft ids.
         */
        @Nonnull public final String id() {
            return this.name().toLowerCase(Locale.US);
        }

        /**
         * The item metadata for this variant is its enum position, which matches the index into
         * META_LOOKUP and TYPED_INSTANCES.
         */
        public final int meta() {
            return this.ordinal();
        }

        /**
         * Wraps the stored constituent stack; output and addRecipes work on a copy or on get()
         * from this wrapper and change the count there.
         */
        @Nonnull public final ItemStackDef constituent() {
            return new ItemStackDef(this._constituent);
        }

        /**
         * Multiplier is the number of packs. For example, WHEAT_SEEDS holds 9, so in compat mode
         * the count is capped to 8 and output(2, true) gives 16; without compat it gives 18.
         */
        @Nonnull public final ItemStackDef output(int multiplier, boolean compat_mode) {
            ItemStackDef returned= constituent().copy();
            if (this._only_our_recipe) {
               compat_mode= true;
            }
            if (compat_mode && returned.count > 8) {
                returned.count= 8;
            }
            returned.count*= multiplier;
            return returned;
        }

        /**
         * Grade of tie that the recipe needing a tie expects.
         */
        public final int tieType() {
            return this._tie;
        }

        /**
         * addRecipes skips variants that return false, and the creative tab leaves them out.
         */
        public final boolean isCraftable() {
            return this._craftable;
        }

        public final boolean isPlantLike() {
            return this._plantlike;
        }

        /**
         * Standard way to set burn-length for an item-type.
         * 
         * @return burn ticks, or -1 if unburnable
         */
        public final int burnTime() {
            return this._burnTime;
        }

        /**
         * For version 1 this gives names such as "packed_bones_block"; any other version yields
         * the marker "NaP".
         */
        @Nonnull public final String blockid() {
            return (this._version == 1) ? "packed_"+this.id()+"_block" : "NaP";
        }

       /**
        * Registers the given stack under recipeid(), for example "packBones"; variants with no
        * recipe id are skipped.
        */
       final void addDictEntry(final ItemStack item) {
          final String rid= this.recipeid();
          if (rid != null) {
            OreDictionary.registerOre(rid, item);
          }
        }

        /**
         * The raw recipe id without the "pack" prefix, or null.
         */
        @Nullable public final String recipeid_base() {
            return this._recipeid;
        }
        
        /**
         * Prefixes the recipe id with "pack", so "RedMushrooms" becomes "packRedMushrooms"; gives
         * null when no recipe id was set.
         */
        @Nullable public final String recipeid() {
            return (this._recipeid != null) ? "pack"+this._recipeid : null;
        }
        
        /**
         * Name used for both autocraft recipes and loot entries, for example "pack_blaze_rods".
         */
        @Nonnull String autocraftid() {
            return "pack_"+this.id();
        }

        public final boolean onlyTieRecipe() {
            return this._only_our_recipe;
        }

        /**
         * @param stack Itemstack pack or null for default stack-size (1)
         * @param compat_mode True to enforce <=8 item count for craft-able recipes
         * @return Quantity of item represented by 'stack'
         */
        public int quantityStored(@Nullable final ItemStack stack, boolean compat_mode) {
            // A variant that only has the tie recipe always reports the capped count, so it
            // matches what its unpack recipe gives back.
            if (this._only_our_recipe) {
               compat_mode= true;
            }
            int itemCount= MinecraftGlue.ItemStacks_getSize(_constituent);
            if (compat_mode && (itemCount > 8)) {
                itemCount= 8;
            }
            // The stack size is the number of packs held. For example, a stack of 3 EMERALDS packs
            // holds 3 * 3 = 9 emeralds.
            int multiplier= (stack != null) ? MinecraftGlue.ItemStacks_getSize(stack) : 1;
            return itemCount*multiplier;
        }

        /**
         * The block state is not inspected; the 9-count brick stack is used as the multiplier. For
         * example, BONES gives 4 * 9 = 36, and WHEAT_SEEDS in compat mode gives 8 * 9 = 72.
         */
        public int quantityStored(final IBlockState block, boolean compat_mode) {
            return quantityStored(_BLOK_ITEMSTACK, compat_mode);
        }

    
    }  //.END: Type

    
    /**
     * Index i holds the Type whose meta is i, because values() is in ordinal order.
     */
    private final static Type[] META_LOOKUP= Type.values();

    /**
     * Cached ids parallel to META_LOOKUP, so name lookups by meta need no string building.
     */
    private final static String[] NAME_LOOKUP= new String[META_LOOKUP.length];

    static {
        for (int i=0; i<META_LOOKUP.length; i++) {
            NAME_LOOKUP[i]= META_LOOKUP[i].id();
        }
    }


    /**
     * Returns null when the stack is null or its item is not a Packs. An out-of-range meta falls
     * back to index 0, so a bad value reads as BONES rather than throwing.
     */
    @Nullable public final static Type metaFromStack(@Nullable final ItemStack stack) {
        if ((stack != null) && (stack.func_77973_b() instanceof Packs)) {
            int meta= stack.func_77960_j();
            if ((meta < 0) || (meta >= META_LOOKUP.length)) { meta= 0; }
            return META_LOOKUP[meta];
        } else
            return null;
    }

    /**
     * Unlike metaFromStack this does not check the item class; it applies the same fallback to
     * index 0 for out-of-range metas.
     */
    final static String nameFromStack(@Nonnull final ItemStack stack) {
      int meta= stack.func_77960_j();
      if ((meta < 0) || (meta >= META_LOOKUP.length)) { meta= 0; }
      return NAME_LOOKUP[meta];
    }

    /**
     * Read once when the item is built, so SuperBlocks.runtime and its config must be ready before
     * makeObjects runs, and later config changes are not seen here.
     */
    private final boolean _super_compat_mode= SuperBlocks.runtime.getConfig().isSuperCompatibilityMode();

    /**
     * Calls autoregister last, after the func_ setup calls have configured the item.
     */
    Packs(final HcbProfile oid, final CreativeTabs tab) {
      super(oid, tab);
      this.func_77627_a(true);
      this.func_77656_e(0);
      this.func_77655_b("");
      this.autoregister();
    }

    @Override
    public String func_77658_a() {
        // Appends this item's oid fmlid to the base name from the superclass.
        return super.func_77658_a()+_oid.fmlid();
    }
    
    /**
     * Per-variant name built as the base name, then the Pack_of fmlid, then the variant id taken
     * from the stack's meta.
     */
    public String func_77667_c(final ItemStack stack) {
      final String variant= nameFromStack(stack);
      return super.func_77658_a()+HcbOid.Pack_of.fmlid()+variant;
    }

    @Override
    public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> subItems) {
        // Lists one single-count stack per craftable variant, in meta order, and only when
        // func_194125_a accepts the tab.
        if (this.func_194125_a(tab)) {
            for (int index=0; index < META_LOOKUP.length; index++) {
                final Type variant= META_LOOKUP[index];
                if (variant.isCraftable()) {
                    subItems.add(new ItemStack(this, 1, variant.meta()));
                }
            }
        }
    }

    /**
     * Gives the metas 0..n-1 in the same order as getRenderNames, so entry i of each array refers
     * to the same variant.
     */
    public final int[] getRenderMetas() {
        final int[] metas= new int[META_LOOKUP.length];
        for (int i=0; i<metas.length; i++) {
            metas[i]= META_LOOKUP[i].meta();
        }
        return metas;
    }

    /**
     * Builds model names of the form "superblocks:" plus the Pack_of fmlid plus the variant id,
     * indexed like getRenderMetas.
     */
    public final String[] getRenderNames() {
        final String[] names= new String[NAME_LOOKUP.length];
        for (int i=0; i<names.length; i++) {
            names[i]= "superblocks:"+HcbOid.Pack_of.fmlid()+NAME_LOOKUP[i];
        }
        return names;
    }

    @Override
    public int burnTime(final ItemStack stack) {
       // Resolves the variant from the stack's meta; the returned -1 means the variant does not
       // burn.
       final Type variant= metaFromStack(stack);
       return variant.burnTime();
    }

    @Override
    public int quantityStored(@Nullable final ItemStack stack, final EntityPlayer player) {
        // Returns -1 for a stack that is not a pack. Otherwise it counts items using the compat
        // setting read when the item was built, not the current config.
        final Type variant= metaFromStack(stack);
        return (variant == null) ? -1 : variant.quantityStored(stack, _super_compat_mode);
    }

    @Override
    public int quantityStored(final IBlockState block, final EntityPlayer player) {
        // Packs never report a stored quantity for a block state through this item.
        return -1;
    }

    @Override
    public String storedTypeName() {
        // Reports that packs hold plain items.
        return "ITEM";
    }

    
    /**
     * First setup step: it publishes the single Packs instance through ModItems.item_pack, which
     * every later hook reads.
     */
    public final static void makeObjects(final HcbConfig config) {
       ModItems.item_pack= new Packs(HcbOid.Pack_of, MinecraftGlue.CreativeTabs_materials);
    }

    public final static void linkRenderModels(final HcbRuntime runtime) {
       // Render models are bound only when the runtime has a UI. The names and metas passed are
       // parallel arrays from the same instance.
       if (runtime.hasUI()) {
           runtime.doRenderSetupOrFail(HcbOid.Pack_of, ModItems.item_pack, ((Packs)ModItems.item_pack).getRenderNames(), ((Packs)ModItems.item_pack).getRenderMetas());
       }
    }

    /**
     * Must run after makeObjects, because it builds the stacks from ModItems.item_pack. It fills
     * TYPED_INSTANCES so that slot meta holds a count-1 stack of that variant, which
     * addDictionaryEntries, addLootEntries and get depend on.
     */
    public final static void linkObjects(final HcbConfig config) {
      TYPED_INSTANCES= NonNullList.func_191197_a(META_LOOKUP.length, ItemStack.field_190927_a);
      for (int i= 0; i < META_LOOKUP.length; i++) {
        final Type variant= META_LOOKUP[i];
        ItemStack a_pack= new ItemStack(ModItems.item_pack, 1, variant.meta());
        TYPED_INSTANCES.set(variant.meta(), a_pack);
      }
    }

    /**
     * Fails fast through Validate when linkObjects has not run yet. Each variant is registered
     * under its own recipe id first, then under the shared bio-waste and group tags.
     */
    public final static void addDictionaryEntries(final HcbConfig config) {
       Validate.notNull(TYPED_INSTANCES, "Packs item MUST be registered before added to oredict!");
       for (int i= 0; i < META_LOOKUP.length; i++) {
          final Type variant= META_LOOKUP[i];
          ItemStack a_pack= new ItemStack(ModItems.item_pack, 1, variant.meta());
          variant.addDictEntry(a_pack);  // strongly typed dict key/name
       }

       addBioWasteDictEntries();
       addGeneralizedDictEntries();
    }

    /**
     * Groups related variants under shared "pack..." ore names, so a recipe can accept any of
     * them. A variant may sit in several groups; SUNFLOWERS, for example, is also tagged as green
     * bio waste.
     */
    private final static void addGeneralizedDictEntries() {
        int[] meta_ids= new int[] { Type.BMUSHROOMS.meta(), Type.RMUSHROOMS.meta() };
        for (int meta : meta_ids) {
            // Registering under the same name in a loop adds each variant to that ore entry rather
            // than replacing the earlier ones.
            OreDictionary.registerOre("packMushrooms", TYPED_INSTANCES.get(meta).func_77946_l());
        }
        meta_ids= new int[] { Type.SAPLING_OAK.meta(), Type.SAPLING_BIRCH.meta(), Type.SAPLING_SPRUCE.meta() };
        for (int meta : meta_ids) {
            OreDictionary.registerOre("packSaplings", TYPED_INSTANCES.get(meta).func_77946_l());
        }
        meta_ids= new int[] { Type.RAW_BEEF.meta(), Type.RAW_CHICKEN.meta(), Type.RAW_MUTTON.meta(), Type.RAW_PORK.meta(), Type.RAW_RABBIT.meta() };
        for (int meta : meta_ids) {
            OreDictionary.registerOre("packMeat", TYPED_INSTANCES.get(meta).func_77946_l());
        }
        meta_ids= new int[] { Type.COD.meta(), Type.SALMON.meta() };
        for (int meta : meta_ids) {
            OreDictionary.registerOre("packFish", TYPED_INSTANCES.get(meta).func_77946_l());
        }
        meta_ids= new int[] { Type.DANDELIONS.meta(), Type.POPPIES.meta(), Type.SUNFLOWERS.meta(), Type.ALLIUMS.meta() };
        for (int meta : meta_ids) {
            OreDictionary.registerOre("packFlowers", TYPED_INSTANCES.get(meta).func_77946_l());
        }
    }

    /**
     * Tags packs by the kind of bio waste they give. A pack can carry several tags: COD, for
     * example, is both meat bio waste and in packFish.
     */
    private final static void addBioWasteDictEntries() {
        String tagname;
        
        int[] meta_ids= new int[] { Type.APPLES.meta(), Type.CARROTS.meta(), Type.POTATOES.meta(), Type.MELON_SLICES.meta(), Type.BEETS.meta(), Type.CHORUS_FRUIT.meta() };
        tagname= "itemCropsBioWaste";
        for (int meta : meta_ids) {
            ItemStack a_pack= TYPED_INSTANCES.get(meta).func_77946_l();
            OreDictionary.registerOre(tagname, a_pack);
        }
        
        meta_ids= new int[] { Type.GRASS_CLIPPINGS.meta(), Type.LEAVES_OAK.meta(), Type.VINES.meta(), Type.SUNFLOWERS.meta() };
        tagname= "itemGreenBioWaste";
        for (int meta : meta_ids) {
            ItemStack a_pack= TYPED_INSTANCES.get(meta).func_77946_l();
            OreDictionary.registerOre(tagname, a_pack);
        }
        
        // Saplings here overlap with the packSaplings group registered in
        // addGeneralizedDictEntries.
        meta_ids= new int[] { Type.STICKS.meta(), Type.SAPLING_OAK.meta(), Type.SAPLING_BIRCH.meta(), Type.SAPLING_SPRUCE.meta(), Type.SUGARCANE.meta(), Type.WHEAT.meta() };
        tagname= "itemBrownBioWaste";
        for (int meta : meta_ids) {
            ItemStack a_pack= TYPED_INSTANCES.get(meta).func_77946_l();
            OreDictionary.registerOre(tagname, a_pack);
        }

        meta_ids= new int[] { Type.EGGS.meta(), Type.WHEAT_SEEDS.meta(), Type.COCOA_SEEDS.meta(), Type.BMUSHROOMS.meta(), Type.NETHER_WARTS.meta(), 
                              Type.RMUSHROOMS.meta(), Type.POPPIES.meta(), Type.DANDELIONS.meta(), Type.FEATHERS.meta(), Type.BREAD.meta(), Type.BEET_SEEDS.meta(), 
                              Type.ALLIUMS.meta() };
        tagname= "itemLightBioWaste";
        for (int meta : meta_ids) {
            ItemStack a_pack= TYPED_INSTANCES.get(meta).func_77946_l();
            OreDictionary.registerOre(tagname, a_pack);
        }
        
        meta_ids= new int[] { Type.BONES.meta(), Type.CLOWNFISH.meta(), Type.COD.meta(), Type.RAW_BEEF.meta(), Type.RAW_CHICKEN.meta(),
                              Type.RAW_MUTTON.meta(), Type.RAW_PORK.meta(), Type.RAW_RABBIT.meta(), Type.ROTTEN_FLESH.meta(), Type.SALMON.meta() };
        tagname= "itemMeatBioWaste";
        for (int meta : meta_ids) {
            ItemStack a_pack= TYPED_INSTANCES.get(meta).func_77946_l();
            OreDictionary.registerOre(tagname, a_pack);
        }
    }

    /**
     * Adds three pack variants to vanilla loot tables, each named by its autocraftid, for example
     * "pack_nametags". TYPED_INSTANCES must already be filled by linkObjects.
     */
    public final static void addLootEntries(final HcbConfig config) {
      ItemStack a_pack= TYPED_INSTANCES.get(Type.NAMETAGS.meta()).func_77946_l();
      MinecraftGlue.Loot.addLootEntry("superblocks", LootTableList.field_186424_f, null, 
                                      MinecraftGlue.Loot.createEntryItem(Type.NAMETAGS.autocraftid(), a_pack, 10));
      a_pack= TYPED_INSTANCES.get(Type.BLAZE_RODS.meta()).func_77946_l();
      MinecraftGlue.Loot.addLootEntry("superblocks", LootTableList.field_186425_g, null, 
                                      MinecraftGlue.Loot.createEntryItem(Type.BLAZE_RODS.autocraftid(), a_pack, 10));
      a_pack= TYPED_INSTANCES.get(Type.ENDER_PEARLS.meta()).func_77946_l();
      MinecraftGlue.Loot.addLootEntry("superblocks", LootTableList.field_186428_j, null, 
                                      MinecraftGlue.Loot.createEntryItem(Type.ENDER_PEARLS.autocraftid(), a_pack, 1, 3, 10, -1, 0f));
    }

    /**
     * Does nothing if the item was never created. For each craftable variant it registers a
     * packing recipe chosen by constituent count, plus an unpack recipe, and, when a list is
     * given, an autocraft recipe that uses n constituents.
     */
    public final static void addRecipes(final IForgeRegistry<IRecipe> RECIPES, final HcbConfig config, final List<AutocraftRecipe> autocraftables) {
      if (ModItems.item_pack != null) {
        final boolean compat_mode= config.isSuperCompatibilityMode();
        for (int i= 0; i < META_LOOKUP.length; i++) {
          final Type variant= META_LOOKUP[i];
          if (!variant.isCraftable())  continue;

          ItemStack a_pack= new ItemStack(ModItems.item_pack, 1, variant.meta());
          // The constituent count, which is 3, 4, 6 or anything else, picks the grid shape below.
          // It is then set to 1 because each grid slot holds one item.
          ItemStack constituent= variant.constituent().get();
          final int stacksize= MinecraftGlue.ItemStacks_getSize(constituent);
          final boolean threepack= (stacksize == 3);
          final boolean fourpack= (stacksize == 4);
          final boolean sixpack= (stacksize == 6);
          MinecraftGlue.ItemStacks_setSize(constituent, 1);

          // Either a per-variant rule or global compat mode limits registration to the recipe that
          // needs a tie.
          final boolean tie_recipe_only= variant.onlyTieRecipe() || compat_mode;
          int n= 1;
          // For example, EMERALDS counts 3 and sets only-tie-recipe, so it gets just the row of
          // three plus a tie, with no alt1 recipe.
          if (threepack) {
                n= 3;
                RECIPES.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("packof_"+variant.id()), 
                                                       a_pack, 
                                                       "xxx",
                                                       "t  ", 
                                                       'x', 
                                                       constituent,
                                                       't', 
                                                       Ties.tieId(variant.tieType())));
                if (!tie_recipe_only) {
                  RECIPES.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("packof_"+variant.id()+"_alt1"), 
                                                         a_pack, 
                                                         "xxx",
                                                         'x', 
                                                         constituent));
                }
          } else if (fourpack) {
                n= 4;
                RECIPES.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("packof_"+variant.id()), 
                                                       a_pack, 
                                                       "xx ",
                                                       "xx ", 
                                                       "t  ", 
                                                       'x', 
                                                       constituent,
                                                       't', 
                                                       Ties.tieId(variant.tieType())));
                if (!tie_recipe_only) {
                  RECIPES.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("packof_"+variant.id()+"_alt1"), 
                                                         a_pack, 
                                                         "xx",
                                                         "xx", 
                                                         'x', 
                                                         constituent));
                }
          } else if (sixpack) {
                n= 6;
                RECIPES.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("packof_"+variant.id()), 
                                                       a_pack, 
                                                       "xxx",
                                                       "xxx", 
                                                       "t  ", 
                                                       'x', 
                                                       constituent,
                                                       't', 
                                                       Ties.tieId(variant.tieType())));
                if (!tie_recipe_only) {
                  RECIPES.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("packof_"+variant.id()+"_alt1"), 
                                                         a_pack, 
                                                         "xxx",
                                                         "xxx", 
                                                         'x', 
                                                         constituent));
                }
          } else {
                // A 9-count variant uses a ring of 8 around a tie in tie mode, or a full 3x3 grid
                // otherwise. This matches the cap to 8 that output and quantityStored apply.
                n= tie_recipe_only ? 8 : 9;
                if (tie_recipe_only) {
                  RECIPES.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("packof_"+variant.id()), 
                                                         a_pack, 
                                                         "xxx",
                                                         "xtx", 
                                                         "xxx", 
                                                         'x', 
                                                         constituent, 
                                                         't', 
                                                         Ties.tieId(variant.tieType())));
                } else {
                  RECIPES.register(MinecraftGlue.JR.newShapedOreRecipe(ModInfo.r("packof_"+variant.id()), 
                                                         a_pack, 
                                                         "xxx",
                                                         "xxx", 
                                                         "xxx", 
                                                         'x', 
                                                         constituent));
                }
          }
          // Unpacking returns output(1, tie_recipe_only). For example, FEATHERS gives 9 normally
          // and 8 in compat mode, which equals n in each case.
          RECIPES.register(MinecraftGlue.JR.newShapelessOreRecipe(ModInfo.r("packof_"+variant.id()+"_unpacked"), 
                                                    variant.output(1, tie_recipe_only).get(), 
                                                    a_pack));

          if (autocraftables != null) {
              // Sets the constituent size to n, the number of items one pack uses, only after this
              // variant's recipes are registered. The autocraft recipe then turns n items into one
              // pack.
              MinecraftGlue.ItemStacks_setSize(constituent, n);
              AutocraftRecipe.add(autocraftables, 1, variant.autocraftid(), constituent, a_pack);
          }
        }
      }
    }

    /**
     * Indexed by meta and filled by linkObjects; it stays null until then, which the Validate
     * checks in get and addDictionaryEntries catch.
     */
    private static NonNullList<ItemStack> TYPED_INSTANCES;

    /**
     * Returns the empty stack when type is null; otherwise it returns the typed instance with its
     * size set to amount. Throws if linkObjects has not run.
     */
    public final static ItemStack get(final Type type, final int amount) {
       Validate.notNull(TYPED_INSTANCES, "Packs item MUST be registered before use in stacks");
       ItemStack item= ItemStack.field_190927_a;
       if (type != null) {
         item= TYPED_INSTANCES.get(type.meta()).func_77946_l();
         MinecraftGlue.ItemStacks_setSize(item, amount);
       }
       return item;
    }

	/**
	 * Builds a definition from ModItems.item_pack and the variant meta, without needing
	 * TYPED_INSTANCES. A null type gives ItemStackDef.EMPTY.
	 */
	public final static ItemStackDef getDef(final Type type, final int amount) {
		ItemStackDef item= ItemStackDef.EMPTY;
		if (type != null) {
			item= new ItemStackDef(ModItems.item_pack, amount, type.meta());
		}
		return item;
	}

}
