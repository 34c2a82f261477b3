/*
 * Defines a family of pack items, one per constant of the nested Type enum, each holding a fixed
 * count of one vanilla item and optionally usable as fuel. Type carries every per-variant setting
 * and does the arithmetic for how many items a pack holds or yields, forcing compatibility mode on
 * for types flagged onlyOurRecipe. makeObjects builds one Pack per Type into the shared
 * TYPED_INSTANCES map, and addDictionaryEntries, addLootEntries, get and getDef all read that map,
 * so makeObjects has to run first; until then get returns the empty stack and getDef the empty
 * supplier. Each Pack reads the super compatibility setting once, when it is constructed.
 */
package org.oblevik.mcmods.superblocks.items;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.NonNullList;
import net.minecraft.world.storage.loot.LootTables;

import org.oblevik.mcmods.lib.ItemStackDef;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.Misc;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.api.IBurnable;
import org.oblevik.mcmods.lib.api.ICraftedStorage;
import org.oblevik.mcmods.lib.loot.Loot;
import org.oblevik.mcmods.superblocks.SuperBlocks;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbPlainItem;
import org.oblevik.mcmods.superblocks.common.HcbProfile;

/**
 * A collection of common smaller items into one "packed pile" item. The
 * pile can also be used as fuel. In super compatibility mode, the items
 * stored are limited to at most 8 per pack.
 * <p>
 * All the stored items are basic or common items from Vanilla.
 */
public final class Pack extends HcbPlainItem implements IBurnable, ICraftedStorage {

    /**
     * Each constant's arguments follow one of the constructor overloads below: an optional recipe
     * group id, the constituent item and count, tie, onlyOurRecipe, plantlike, then optionally
     * craftable, burn time and version. Omitted settings default to craftable, no burn time and
     * version 1, so ARROWS ends up craftable with a burn time of 600, while ALLIUMS is craftable,
     * not fuel, and version 1.
     */
    public enum Type implements HcbProfile {
        ALLIUMS("Alliums",new ItemStackDef(Items.field_221622_aX,9),0,false,true),
        APPLES("Apples",new ItemStackDef(Items.field_151034_e,4),0,false,false),
        ARROWS("Arrows",new ItemStackDef(Items.field_151032_g,6),1,false,false,true,600,V1),
        BAMBOO("Bamboo",new ItemStackDef(Items.field_222068_kQ,6),1,false,false),
        BEET_SEEDS(new ItemStackDef(Items.field_185163_cU,9),0,false,false,V1),
        BEETS("Beets",new ItemStackDef(Items.field_185164_cV,4),1,false,true,true,V1),
        BLAZE_RODS(new ItemStackDef(Items.field_151072_bj,4),2,false,false,true,9600,V1),
        BONES("Bones",new ItemStackDef(Items.field_151103_aS,4),1,false,false,true),
        BOWLS(new ItemStackDef(Items.field_151054_z,4),0,false,false,true,400,V1),
        BREAD("Bread",new ItemStackDef(Items.field_151025_P,4),0,false,false,true,V1),
        BROWN_MUSHROOMS("BrownMushrooms",new ItemStackDef(Items.field_221692_bh,4),0,false,true),
        CACTUS_GREEN("CactusGreen",new ItemStackDef(Items.field_222079_lj,6),0,false,false,true,200,V1),
        CARROTS("Carrots",new ItemStackDef(Items.field_151172_bF,4),1,false,true),
        CHARCOAL("Charcoal",new ItemStackDef(Items.field_196155_l,4),1,false,false,true,6400,V1),
        CHORUS_FRUIT("ChorusFruit",new ItemStackDef(Items.field_185161_cS,4),1,false,true,true,V1),
        CLOWNFISH("ClownFish",new ItemStackDef(Items.field_196088_aY,4),0,false,false),
        COCOA_SEEDS(new ItemStackDef(Items.field_196130_bo,9),0,false,true),
        COD("Cod",new ItemStackDef(Items.field_196086_aW,4),0,false,false,true,V1),
        COOKED_BEEF("CookedBeef",new ItemStackDef(Items.field_151083_be,4),1,false,false,true,V1),
        COOKED_CHICKEN("CookedChicken",new ItemStackDef(Items.field_151077_bg,4),1,false,false,true,V1),
        COOKED_PORK("CookedPork",new ItemStackDef(Items.field_151157_am,4),1,false,false,true,V1),
        DANDELIONS(new ItemStackDef(Items.field_221619_aU,9),0,false,true),
        EGGS("Eggs",new ItemStackDef(Items.field_151110_aK,4),0,false,false,true,V1),
        /**
         * EMERALDS, GOLD_INGOTS and IRON_INGOTS are the only constants with onlyOurRecipe set,
         * which makes every count calculation for them run in compatibility mode; their count of 3
         * is below the cap of 8 anyway.
         */
        EMERALDS("Emeralds",new ItemStackDef(Items.field_151166_bC,3),1,true,false,true,V1),
        ENDER_PEARLS(new ItemStackDef(Items.field_151079_bi,4),2,false,false),
        EXPERIENCE_BOTTLES("XpBottles",new ItemStackDef(Items.field_151062_by,6),0,false,false),
        FEATHERS("Feathers",new ItemStackDef(Items.field_151008_G,9),0,false,false),
        FLINT("Flint",new ItemStackDef(Items.field_151145_ak,4),1,false,false,true,V1),
        GLASS_BOTTLES(new ItemStackDef(Items.field_151069_bo,6),0,false,false),
        GLOWSTONE_DUST("Glowstone",new ItemStackDef(Items.field_151114_aO,6),0,false,false),
        GOLD_INGOTS("Gold",new ItemStackDef(Items.field_151043_k,3),2,true,false,true,V1),
        GRASS_CLIPPINGS("Grass",new ItemStackDef(Items.field_221916_fp,9),0,false,true,true,V1),
        GUNPOWDER("Gunpowder",new ItemStackDef(Items.field_151016_H,4),0,false,false,true),
        HONEY_BOTTLES(new ItemStackDef(Items.field_226638_pX_,6),0,false,false),
        INK_SACS("InkSacs",new ItemStackDef(Items.field_196136_br,6),0,false,false),
        IRON_INGOTS("Iron",new ItemStackDef(Items.field_151042_j,3),2,true,false,true,V1),
        KELP("Kelp",new ItemStackDef(Items.field_222066_kO,6),0,false,false),
        LAPIZ_INGOTS("Lapis",new ItemStackDef(Items.field_196128_bn,4),1,false,false,true,V1),
        LEATHER("Leather",new ItemStackDef(Items.field_151116_aA,4),2,false,false,true,V1),
        LEAVES_OAK("OakLeaves",new ItemStackDef(Blocks.field_196642_W,4),0,false,true,true,V1),
        LILYPADS(new ItemStackDef(Blocks.field_196651_dG,4),0,false,false),
        MELON_SLICES("MelonSlices",new ItemStackDef(Items.field_151127_ba,6),0,false,false),
        NAMETAGS(new ItemStackDef(Items.field_151057_cb,6),0,false,false,true),
        NETHER_WARTS("NetherWarts",new ItemStackDef(Items.field_151075_bm,4),0,false,true),
        PAPER("Paper",new ItemStackDef(Items.field_151121_aF,9),0,false,false,true,100,V1),
        POPPIES(new ItemStackDef(Items.field_221620_aV,9),0,false,true),
        POTATOES("Potatoes",new ItemStackDef(Items.field_151174_bG,4),1,false,true),
        PRISMARINE_CRYSTALS(new ItemStackDef(Items.field_179563_cD,6),1,false,false),
        PRISMARINE_SHARDS(new ItemStackDef(Items.field_179562_cC,6),1,false,false,V1),
        PUFFERFISH("PufferFish",new ItemStackDef(Items.field_196089_aZ,4),0,false,false),
        QUARTZ_SHARDS(new ItemStackDef(Items.field_151128_bU,6),2,false,false,true),
        RABBIT_HIDE(new ItemStackDef(Items.field_179555_bs,6),2,false,false,true),
        RAW_BEEF("Beef",new ItemStackDef(Items.field_151082_bd,4),1,false,false,true,V1),
        RAW_CHICKEN("Chicken",new ItemStackDef(Items.field_151076_bf,4),1,false,false,true,V1),
        RAW_MUTTON("Mutton",new ItemStackDef(Items.field_179561_bm,4),1,false,false,true,V1),
        RAW_PORK("Pork",new ItemStackDef(Items.field_151147_al,4),1,false,false,true,V1),
        RAW_RABBIT("Rabbit",new ItemStackDef(Items.field_179558_bo,4),1,false,false,true,V1),
        RED_MUSHROOMS("RedMushrooms",new ItemStackDef(Items.field_221694_bi,4),0,false,true),
        REDSTONE_DUST("Redstone",new ItemStackDef(Items.field_151137_ax,4),0,false,false),
        ROTTEN_FLESH("RottenFlesh",new ItemStackDef(Items.field_151078_bh,6),1,false,false,true,V1),
        SALMON("Salmon",new ItemStackDef(Items.field_196087_aX,4),0,false,false,true,V1),
        SAPLING_BIRCH("BirchSaplings",new ItemStackDef(Items.field_221594_v,4),1,false,true,true,400,V1),
        SAPLING_OAK("OakSaplings",new ItemStackDef(Items.field_221592_t,4),1,false,true,true,400,V1),
        SAPLING_SPRUCE("SpruceSaplings",new ItemStackDef(Items.field_221593_u,4),1,false,true,true,400,V1),
        SLIMEBALLS(new ItemStackDef(Items.field_151123_aH,6),0,false,false),
        SNOWBALLS(new ItemStackDef(Items.field_151126_ay,6),0,false,false),
        SPIDER_EYE("SpiderEye",new ItemStackDef(Items.field_151070_bp,9),0,false,false,true,V1),
        STICKS("Sticks",new ItemStackDef(Items.field_151055_y,6),1,false,false,true,600,V1),
        STRINGS("Strings",new ItemStackDef(Items.field_151007_F,6),1,false,false,true,100,V1),
        SUGAR("Sugar",new ItemStackDef(Items.field_151102_aT,4),0,false,false,true,V1),
        SUGARCANE("Sugarcane",new ItemStackDef(Items.field_222065_kN,4),1,false,true),
        SUNFLOWERS("Sunflowers",new ItemStackDef(Items.field_221908_fl,9),0,false,true),
        SWEET_BERRIES(new ItemStackDef(Items.field_222112_pR,6),0,false,true),
        VINES("Vines",new ItemStackDef(Items.field_221796_dh,4),0,false,true),
        WHEAT("Wheat",new ItemStackDef(Items.field_151015_O,4),1,false,true,true,V1),
        WHEAT_SEEDS("Seeds",new ItemStackDef(Items.field_151014_N,9),0,false,true)
        ;

        /**
         * Item and per-pack count that every count calculation starts from; the compat cap is
         * applied to the value read from it, never stored back.
         */
        private final ItemStackDef _constituent;
        private final boolean _craftable;
        private final boolean _plantlike;
        private final boolean _only_our_recipe;
        /**
         * Normalised by the main constructor so any non-positive value becomes -1, which burnTime
         * then reports for non-fuel types.
         */
        private final int _burnTime;
        /**
         * Handed out unchanged by tieType; nothing in this class reads it otherwise.
         */
        private final int _tie;
        /**
         * Only 1 yields a block id in blockid; every current constant resolves to 1, either
         * through V1 or through the defaults.
         */
        private final int _version;
        /**
         * Null for constants built without a recipe group id, in which case addDictEntry registers
         * nothing.
         */
        private final String _recipeid;

        /**
         * Defaults craftable to true and version to 1, and passes through the seven-argument
         * overload, which supplies a burn time of 0 that ends up stored as -1.
         */
        private Type(String recipeid, ItemStackDef constituent, int tie, boolean onlyOurRecipe, boolean plantlike) {
            this(recipeid,constituent,tie,onlyOurRecipe,plantlike,true,1);
        }

        private Type(ItemStackDef constituent, int tie, boolean onlyOurRecipe, boolean plantlike) { 
            this(null,constituent,tie,onlyOurRecipe,plantlike,true,1); 
        }

        private Type(ItemStackDef constituent, int tie, boolean onlyOurRecipe, boolean plantlike, int version) {
            this(null,constituent,tie,onlyOurRecipe,plantlike,true,version);
        }

        /**
         * The only constructor that assigns fields; every other overload funnels into it. A burn
         * time of 0, which the shorter overloads pass, is stored as -1: BLAZE_RODS keeps 9600
         * while COD gets -1.
         */
        private Type(String recipeid, ItemStackDef constituent, int tie, boolean onlyOurRecipe, boolean plantlike, boolean craftable, int burnTime, int version) {
            _version=version;
            _recipeid=recipeid;
            _constituent=constituent;
            _tie=tie;
            _plantlike=plantlike;
            _craftable=craftable;
            _burnTime= burnTime>0? burnTime : -1;
            _only_our_recipe=onlyOurRecipe;
        }
        private Type(String recipeid, ItemStackDef constituent, int tie, boolean onlyOurRecipe, boolean plantlike, boolean craftable, int version) {
            this(recipeid, constituent, tie, onlyOurRecipe, plantlike, craftable, 0, version);
        }
        private Type(String recipeid, ItemStackDef constituent, int tie, boolean onlyOurRecipe, boolean plantlike, boolean craftable) {
            this(recipeid,constituent,tie,onlyOurRecipe,plantlike,craftable,1);
        }
        private Type(ItemStackDef constituent, int tie, boolean onlyOurRecipe, boolean plantlike, boolean craftable) { 
            this(null,constituent,tie,onlyOurRecipe,plantlike,craftable,1); 
        }
        private Type(ItemStackDef constituent, int tie, boolean onlyOurRecipe, boolean plantlike, boolean craftable, int burnTime, int version) {
            this(null,constituent,tie,onlyOurRecipe,plantlike,craftable,burnTime,version);
        }

        /**
         * Locale.US keeps the lower-casing independent of the platform locale, so LAPIZ_INGOTS
         * always becomes lapiz_ingots and fmlid gives pack_lapiz_ingots.
         */
        @Nonnull public final String id() { return name().toLowerCase(Locale.US); }
        @Override public String fmlid() { return "pack_"+this.id(); }
        /**
         * Tied to declaration order, so inserting or reordering constants shifts the meta of every
         * later constant.
         */
        public final int meta() { return ordinal(); }
        @Nonnull public final ItemStackDef constituent() { return _constituent.copy(); }

        @Override public boolean isItem() { return true; }
        @Override public boolean isBlock() { return false; }

        @Nonnull public final Supplier<ItemStack> output(final int multiplier, final boolean compat_mode) {
            // Work is deferred to each get call, which starts again from _constituent.get(); the
            // multiplier and mode are fixed when the supplier is made.
            return ()->{
                ItemStack returned = _constituent.get();
                // Types flagged onlyOurRecipe ignore compat_mode and always take the capped path,
                // matching quantityStored.
                boolean compat = _only_our_recipe? true : compat_mode;
                // The cap comes before scaling: a constituent of 9 with multiplier 2 yields 8 × 2
                // = 16 in compat mode and 9 × 2 = 18 otherwise.
                if (compat && returned.func_190916_E()>8) returned.func_190920_e(8);
                returned.func_190920_e(returned.func_190916_E()*multiplier);
                return returned;
            };
        }

        public final int tieType() { return _tie; }
        @Override public final boolean isUncraftable() { return !_craftable; }
        public final boolean isPlantLike() { return _plantlike; }
        /**
         * Ignores the stack; returns -1 for types without a positive burn time.
         */
        @Override public final int burnTime(ItemStack unused) { return _burnTime; }

        /**
         * COD gives packed_cod_block; a version other than 1 gives the NaP marker instead.
         */
        @Nonnull public final String blockid() { 
            return (_version==1)? "packed_"+id()+"_block" : "NaP"; 
        }

        /**
         * Only types built with a recipe group id add the pack stack to that group through RID.
         */
        final void addDictEntry(ItemStack item) {
            String rid = _recipeid;
            if (rid!=null) RID.addToGroup(rid,item);
        }

        /**
         * Same string as fmlid; used to name the entries in addLootEntries.
         */
        @Nonnull String autocraftid() {
            return "pack_"+id();
        }

        public final boolean onlyTieRecipe() {
            return _only_our_recipe;
        }

        /**
         * A null stack counts as one pack. Example: FEATHERS holds 9, so a stack whose size
         * ItemStacks.getSize reports as 3 gives 8 × 3 = 24 in compat mode and 9 × 3 = 27
         * otherwise.
         */
        public int quantityStored(@Nullable ItemStack stack, boolean compat_mode) {
            // Reassigning the parameter forces the capped path for onlyOurRecipe types, the same
            // rule output applies.
            if (_only_our_recipe) compat_mode=true;
            int itemCount=_constituent.getCount();
            if (compat_mode && itemCount>8) itemCount=8;
            int multiplier=stack!=null? ItemStacks.getSize(stack) : 1;
            return itemCount*multiplier;
        }

        /**
         * Ignores the block and uses the fixed nine-count _BLOK_ITEMSTACK as the multiplier
         * source, so the result is the per-pack amount scaled by that stack's size.
         */
        public int quantityStored(BlockState block, boolean compat_mode) {
            return quantityStored(_BLOK_ITEMSTACK,compat_mode);
        }
    };//end enum

    /**
     * Shared mutable stack read by Type.quantityStored(BlockState, boolean); changing its count
     * changes every such result.
     */
    final static ItemStack _BLOK_ITEMSTACK = new ItemStack(Items.field_151118_aC,9);
    /**
     * Version value 1, which blockid turns into a block id; being a compile-time constant it can
     * be used by the enum constants above even though it is declared after them.
     */
    private final static int V1 = 1;

    private Type getType() { 
        return (Type)_profile; 
    }

    /**
     * Returns null for an empty stack; otherwise what func_77973_b returns must be a Pack, or the
     * cast throws ClassCastException.
     */
    @Nullable final static Type typeFromStack(@Nullable ItemStack stack) {
        return ItemStacks.isEmpty(stack)? null : ((Pack)stack.func_77973_b()).getType();
    }

    /**
     * Reads the super compatibility flag from the runtime config at construction, so that config
     * must be loaded before makeObjects runs, and later changes to it don't reach existing packs.
     */
    Pack(@Nonnull Type profile) {
        super(profile);
        inGroup("pack");
        _super_compat_mode=SuperBlocks.runtime.getConfig().isSuperCompatibilityMode();
    }

    @Override 
    public void func_150895_a(ItemGroup tab, NonNullList<ItemStack> items) {
        // Uncraftable types contribute nothing to the list; the rest use the superclass behaviour.
        if (!getType().isUncraftable()) super.func_150895_a(tab,items);
    }

    @Override public int burnTime(ItemStack stack) { return getType().burnTime(stack); }

    /**
     * Uses the type of the given stack rather than this item's own type, combined with this
     * instance's compat setting; -1 marks an empty stack.
     */
    @Override public int quantityStored(@Nullable ItemStack stack, PlayerEntity player) {
        Type variant = typeFromStack(stack);
        return variant==null? -1 : variant.quantityStored(stack,_super_compat_mode);
    }
    /**
     * Always -1 regardless of block or player; Type.quantityStored(BlockState, boolean) is not
     * consulted here.
     */
    @Override public int quantityStored(BlockState block, PlayerEntity player) {
        return -1;
    }
    @Override public ICraftedStorage.Type storedType() {
        return ICraftedStorage.Type.ITEM;
    }

    /**
     * One Pack per Type, filled by makeObjects; every lookup below goes through it, and get and
     * getDef check containsKey before reading.
     */
    private static HashMap<Type,Pack> TYPED_INSTANCES = new HashMap<>(61,0.85F);
    /**
     * Each Pack reads the runtime config as it is built; a second call builds new Pack objects and
     * replaces the mapped ones.
     */
    final static void makeObjects(HcbConfig config) {
        for (Type variant : Type.values()) {
            Pack pack = new Pack(variant);
            TYPED_INSTANCES.put(variant,pack);
        }
    }

    /**
     * HashMap iteration order is unspecified, so recipe-group registration follows no particular
     * type order; the bio-waste groups are added before the generalized ones.
     */
    static final void addDictionaryEntries(HcbConfig config) {
        for (Pack pack : TYPED_INSTANCES.values()) {
            Type variant = pack.getType();
            variant.addDictEntry(new ItemStack(pack));
        }

        addBioWasteDictEntries();
        addGeneralizedDictEntries();
    }

    /**
     * Registers the Pack items themselves, not stacks as addDictEntry does, into shared groups; a
     * type can sit in several groups, e.g. SUNFLOWERS is in storage_items/flowers here and in
     * green_litter/green_waste.
     */
    private final static void addGeneralizedDictEntries() {
        Type[] type_ids = {Type.BROWN_MUSHROOMS,Type.RED_MUSHROOMS};
        for (Type variant : type_ids) { RID.addToGroup("storage_items/mushrooms",TYPED_INSTANCES.get(variant)); }
        type_ids = new Type[] {Type.SAPLING_OAK,Type.SAPLING_BIRCH,Type.SAPLING_SPRUCE};
        for (Type variant : type_ids) { RID.addToGroup("storage_items/saplings",TYPED_INSTANCES.get(variant)); }
        // Oak leaves are the only leaf pack, so this group gets a single member.
        RID.addToGroup("packLeaves",TYPED_INSTANCES.get(Type.LEAVES_OAK));
        type_ids = new Type[] {Type.RAW_BEEF,Type.RAW_CHICKEN,Type.RAW_MUTTON,Type.RAW_PORK,Type.RAW_RABBIT};
        for (Type variant : type_ids) { RID.addToGroup("storage_items/rawmeat",TYPED_INSTANCES.get(variant)); }
        type_ids = new Type[] {Type.COD,Type.SALMON,Type.PUFFERFISH};
        for (Type variant : type_ids) { RID.addToGroup("storage_items/rawfish",TYPED_INSTANCES.get(variant)); }
        type_ids = new Type[] {Type.DANDELIONS,Type.POPPIES,Type.SUNFLOWERS,Type.ALLIUMS};
        for (Type variant : type_ids) { RID.addToGroup("storage_items/flowers",TYPED_INSTANCES.get(variant)); }
    }//end addGeneralizedDictEntries

    /**
     * Sorts organic packs into five green_litter groups whose lists overlap those of
     * addGeneralizedDictEntries, e.g. COD is in both storage_items/rawfish and
     * green_litter/meats_waste.
     */
    private final static void addBioWasteDictEntries() {
        Type[] type_ids = new Type[] {Type.APPLES,Type.CARROTS,Type.POTATOES,Type.MELON_SLICES,Type.BEETS,Type.CHORUS_FRUIT};
        for (Type variant : type_ids) { RID.addToGroup("green_litter/crops_waste",TYPED_INSTANCES.get(variant)); }
        type_ids = new Type[] {Type.GRASS_CLIPPINGS,Type.LEAVES_OAK,Type.VINES,Type.SUNFLOWERS};
        for (Type variant : type_ids) { RID.addToGroup("green_litter/green_waste",TYPED_INSTANCES.get(variant)); }
        type_ids = new Type[] {Type.STICKS,Type.SAPLING_OAK,Type.SAPLING_BIRCH,Type.SAPLING_SPRUCE,Type.SUGARCANE,
            Type.WHEAT};
        for (Type variant : type_ids) { RID.addToGroup("green_litter/brown_waste",TYPED_INSTANCES.get(variant)); }
        type_ids = new Type[] {
            Type.EGGS,Type.WHEAT_SEEDS,Type.COCOA_SEEDS,Type.BROWN_MUSHROOMS,Type.NETHER_WARTS,Type.RED_MUSHROOMS,
            Type.POPPIES,Type.DANDELIONS,Type.FEATHERS,Type.BREAD,Type.BEET_SEEDS,Type.ALLIUMS};
        for (Type variant : type_ids) { RID.addToGroup("green_litter/other_waste",TYPED_INSTANCES.get(variant)); }
        type_ids = new Type[] {
            Type.BONES,Type.CLOWNFISH,Type.COD,Type.RAW_BEEF,Type.RAW_CHICKEN,Type.RAW_MUTTON,Type.RAW_PORK,Type.RAW_RABBIT,
            Type.ROTTEN_FLESH,Type.SALMON};
        for (Type variant : type_ids) { RID.addToGroup("green_litter/meats_waste",TYPED_INSTANCES.get(variant)); }
    }//end addBioWasteDictEntries

    /**
     * Needs makeObjects first: each entry is built from the mapped Pack and named by the type's
     * autocraftid. The numeric arguments go straight to Loot.
     */
    public static final void addLootEntries(HcbConfig config) {
        ItemStack stack = new ItemStack(TYPED_INSTANCES.get(Type.NAMETAGS));
        Loot.addLootEntry("superblocks", LootTables.field_186424_f,null,
                          Loot.createEntryItem(Type.NAMETAGS.autocraftid(),stack,10));
        stack= new ItemStack(TYPED_INSTANCES.get(Type.BLAZE_RODS));
        Loot.addLootEntry("superblocks",LootTables.field_186425_g,null,
                          Loot.createEntryItem(Type.BLAZE_RODS.autocraftid(),stack,10));
        stack= new ItemStack(TYPED_INSTANCES.get(Type.ENDER_PEARLS));
        // The ender pearl entry uses the longer createEntryItem overload, which takes extra
        // numeric settings.
        Loot.addLootEntry("superblocks",LootTables.field_186428_j,null,
                          Loot.createEntryItem(Type.ENDER_PEARLS.autocraftid(),stack,1,3,10,-1,0F));
    }

    /**
     * Get Pack corresponding to the pack type and with desired stack size.
     *
     * @param type
     * @param amount
     * @return Stack desired or {@link ItemStack#EMPTY empty stack}
     */
    public final static ItemStack get(Type type, int amount) {
        // Also returned for a null type, since the map never receives a null key; amount is passed
        // on unchecked.
        ItemStack item = ItemStack.field_190927_a;
        if (TYPED_INSTANCES.containsKey(type)) {
            Pack pack = TYPED_INSTANCES.get(type);
            item = new ItemStack(pack,amount);
        }
        return item;
    }

    /**
     * Get a {@link Supplier supplier} that will return a specific Pack of the given 
     * type and given stack size.
     *
     * @param type
     * @param amount
     * @return Open-ended pack supplier or {@link Misc#NO_STACK empty supplier} if no such pack
     */
    public final static Supplier<ItemStack> getDef(Type type, int amount) {
        // The pack is looked up once, here; each supplier call then builds a new stack of amount
        // packs. Before makeObjects this returns Misc.NO_STACK.
        Supplier<ItemStack> item = Misc.NO_STACK;
        if (TYPED_INSTANCES.containsKey(type)) {
            Pack pack = TYPED_INSTANCES.get(type);
            item = ()->{ return new ItemStack(pack,amount); };
        }
        return item;
    }

    final static void addRecipes(HcbConfig config, List<AutocraftRecipe> autocraftables) {
    }//end addRecipes

    /**
     * Captured from the runtime config in the constructor and passed to Type.quantityStored for
     * stacks handled by this instance.
     */
    private final boolean _super_compat_mode;
    
}//end Pack
