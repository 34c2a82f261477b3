/*
 * Enumerates every VFP object kind, each carrying a registry id, a bit set of profile flags, a
 * capacity and a crafting-experience amount. The four constructors fill in defaults, so each
 * constant names only what differs. The VfpProfile queries answer by testing one bit of the flags.
 * The id is fixed at construction from the constant's name.
 */
package org.oblevik.mcmods.vfp.common;

import java.util.Locale;

/**
 * Every VFP object and variant kind, each with its registered id (the lower-cased constant
 * name) and its profile flags.
 */
public enum VfpOid implements VfpProfile {

    /**
     * Constant names become the ids after lower-casing, so renaming a constant changes its
     * registered id.
     */
    Vfp_Icon(F.ITEM),
    Eek_Vfp(F.ITEM),

    // agents
    Empty_Jar(F.ITEM),
    Empty_Bottle(F.ITEM),
    Water_Bottle(F.ITEM),
    Drying_Agent(F.ITEM),
    /**
     * Goes through the two-argument constructor that takes a capacity, which keeps crafting XP at
     * the 0.1 default.
     */
    Sand_Jar(F.ITEM, VfpCapacity.TRAY),
    Ink_Jar(F.ITEM, VfpCapacity.TRAY),
    Luminesce_Jar(F.ITEM, VfpCapacity.TRAY),
    Salt_Portion(F.ITEM),
    Food_Powder(F.ITEM),
    Natron_Crystals(F.ITEM),
    Natron_Ingot(F.ITEM, VfpCapacity.PORTABLE),
    Natron_Ore(F.BLOCK),
    Trona_Crystals(F.ITEM),
    Trona_Ore(F.BLOCK),
    Baking_Soda(F.ITEM),
    Baking_Soda_Pantry_Block(F.BLOCK, VfpCapacity.STANDARD_BLOCK),

    // sugar, eggs, misc
    Molasses_Ball(F.ITEM|F.EDIBLE|F.SUGAR_HIGH),
    Cooked_Cactus(F.ITEM|F.EDIBLE),
    Egg_White(F.ITEM),
    Fried_Egg(F.ITEM|F.EDIBLE),
    Egg_Pie(F.ITEM|F.EDIBLE),
    Red_Flint(F.ITEM),
    Calf_Stomach(F.ITEM),
    Food_Cutter(F.ITEM),

    // packaging
    Bag_Of(F.ITEM|F.PACKAGED, VfpCapacity.TRAY),
    Jars_Carton(F.BLOCK|F.PACKAGED, VfpCapacity.TRAY),
    Meat_Carton(F.BLOCK|F.PACKAGED, VfpCapacity.TRAY),
    Vegetable_Carton(F.BLOCK|F.PACKAGED, VfpCapacity.TRAY),
    Sticky_Paste(F.ITEM),
    Empty_Paper_Bag(F.ITEM),
    Carton_Side_Blank(F.ITEM),
    Empty_Carton(F.ITEM),
    Empty_Jar_Carton(F.ITEM),

    // meats
    Flint_Butcher_Axe(F.ITEM, 1.0f),
    Skewers_Wood(F.ITEM),
    Small_Bone(F.ITEM),
    /**
     * A float second argument picks the constructor with no capacity: Broth_Jar gets capacity NONE
     * and 0.5 crafting XP.
     */
    Broth_Jar(F.ITEM, 0.5f),
    Salt_Pork(F.ITEM|F.EDIBLE|F.HARMFUL, 0.35f),
    Cooked_Salt_Pork(F.ITEM|F.EDIBLE),
    Cod_Salted(F.ITEM|F.EDIBLE),
    Ham_Egg_Sandwich(F.ITEM|F.EDIBLE),
    Pork_Meat_Product(F.ITEM|F.EDIBLE),
    Ham_Hocks_Stew(F.ITEM|F.EDIBLE, 0.5f),
    Earthworms_Purged(F.ITEM|F.EDIBLE|F.HARMFUL),
    Gelatin_Ball(F.ITEM),
    Gelatin_Pantry_Block(F.BLOCK, VfpCapacity.STANDARD_BLOCK),
    Meat_Portion(F.ITEM|F.EDIBLE),
    Portion_Jerky(F.ITEM|F.EDIBLE),
    Portion_Ham(F.ITEM|F.EDIBLE),
    Kebab(F.ITEM|F.EDIBLE),
    Nuggets(F.ITEM|F.EDIBLE),
    Bat_Poop(F.ITEM),
    /**
     * Sets both harmful bits, 1|4|512|1024 = 1541; HARMFUL_ALWAYS is tested on its own, so a
     * constant could set it without HARMFUL.
     */
    Bat_Raw(F.ITEM|F.EDIBLE|F.HARMFUL|F.HARMFUL_ALWAYS),
    Bat_Cooked(F.ITEM|F.EDIBLE),
    Bat_Sonar_Sac(F.ITEM),
    Bat_Burger(F.ITEM|F.EDIBLE),
    Horse_Hoof(F.ITEM),
    Horse_Tear(F.ITEM),
    Horse_Sweat(F.ITEM),
    Horse_Raw(F.ITEM|F.EDIBLE|F.HARMFUL),
    Horse_Cooked(F.ITEM|F.EDIBLE),
    Llama_Raw(F.ITEM|F.EDIBLE|F.HARMFUL),
    Llama_Cooked(F.ITEM|F.EDIBLE),
    Llama_Fleece_Block(F.BLOCK),
    Wolf_Raw(F.ITEM|F.EDIBLE|F.HARMFUL),
    Wolf_Cooked(F.ITEM|F.EDIBLE),
    Wolf_Spirit(F.ITEM),
    Wolf_Spirit_Element(F.ITEM),
    Squidd_Raw(F.ITEM|F.EDIBLE|F.HARMFUL),
    Squidd_Cooked(F.ITEM|F.EDIBLE),
    Squidd_On_A_Stick(F.ITEM|F.EDIBLE),
    Ink_Pearl_Shard(F.ITEM),
    Ink_Pearl(F.ITEM),
    Polar_Raw_Crystal(F.ITEM),
    Polar_Crystal(F.ITEM),
    Bear_Raw(F.ITEM|F.EDIBLE|F.HARMFUL),
    Bear_Raw_Prepped(F.ITEM|F.EDIBLE|F.HARMFUL),
    Bear_Cooked(F.ITEM|F.EDIBLE),

    // milk
    Cloth_Bag(F.ITEM),
    Cheese_Ball(F.ITEM|F.EDIBLE),
    Cheese_Pantry_Block(F.BLOCK, VfpCapacity.STANDARD_BLOCK),
    Cheese_Sandwich(F.ITEM|F.EDIBLE),
    Milk_Portion(F.ITEM|F.EDIBLE|F.LIQUID),
    MilkDrink(F.ITEM|F.EDIBLE|F.LIQUID),
    TeaDrink(F.ITEM|F.EDIBLE|F.LIQUID),
    CreamSoup(F.ITEM|F.EDIBLE|F.LIQUID),
    Fish_Chowder(F.ITEM|F.EDIBLE, 0.5f),
    Potato_Chowder(F.ITEM|F.EDIBLE, 0.5f),
    Bucket_Sweetened_Milk(F.ITEM|F.EDIBLE|F.LIQUID),
    Bucket_Condensed_Milk(F.ITEM),
    Condensed_Milk_Jar(F.ITEM),
    Fudge_Portion(F.ITEM|F.EDIBLE|F.SUGAR_HIGH, 0.35f),

    // wheat
    Flour_Portion(F.ITEM),
    Flour_Pantry_Block(F.BLOCK, VfpCapacity.STANDARD_BLOCK),
    Dough_Ball(F.ITEM),
    Cooked_Dough(F.ITEM),
    Sweet_Dough_Ball(F.ITEM),
    Cooked_Sweet_Dough(F.ITEM),
    Uncooked_Egg_Minibread(F.ITEM),
    Egg_Minibread(F.ITEM),
    Uncooked_Meat_Minibread(F.ITEM),
    Meat_Minibread(F.ITEM),
    Uncooked_Cheese_Minibread(F.ITEM),
    Cheese_Minibread(F.ITEM),
    Dough_Pantry_Block(F.BLOCK, VfpCapacity.STANDARD_BLOCK),
    Breads(F.ITEM),
    Flat_Bread_Pocket(F.ITEM|F.EDIBLE),
    Muffins(F.ITEM|F.EDIBLE),
    Fries(F.ITEM|F.EDIBLE),
    Bread_Pocket(F.ITEM|F.EDIBLE);

    /** The profile flag bits. */
    interface F {
        /**
         * Each flag is a distinct power of two, so they combine with |; Salt_Pork's
         * ITEM|EDIBLE|HARMFUL is 1+4+512 = 517. DENSE, SOLID, COMPRESSIBLE and REHYDRATABLE are
         * set by no constant here, so their queries answer false for every one.
         */
        int ITEM = 1, BLOCK = 2, EDIBLE = 4, LIQUID = 8, DENSE = 16, SOLID = 32, COMPRESSIBLE = 64, REHYDRATABLE = 128,
            PACKAGED = 256, HARMFUL = 512, HARMFUL_ALWAYS = 1024, SUGAR_HIGH = 2048;
    }

    private final String _fmlid;
    private final int _flags;
    private final VfpCapacity _capacity;
    private final float _craftingXp;

    /**
     * Locale.ROOT keeps lower-casing independent of the default locale, so
     * Baking_Soda_Pantry_Block always becomes baking_soda_pantry_block.
     */
    VfpOid(int flags, VfpCapacity capacity, float craftingXp) {
        _fmlid = name().toLowerCase(Locale.ROOT);
        _flags = flags;
        _capacity = capacity;
        _craftingXp = craftingXp;
    }

    VfpOid(int flags, VfpCapacity capacity) { this(flags, capacity, 0.1f); }

    VfpOid(int flags, float craftingXp) { this(flags, VfpCapacity.NONE, craftingXp); }

    /**
     * Plain flags get capacity NONE and 0.1 crafting XP, the same defaults the other shorter
     * constructors fill in.
     */
    VfpOid(int flags) { this(flags, VfpCapacity.NONE, 0.1f); }

    /**
     * Any shared bit counts; each F value has one bit, so for Salt_Pork (517) is(HARMFUL) gives
     * 517 & 512 = 512, which is true.
     */
    private boolean is(int flag) { return (_flags & flag) != 0; }

    @Override public String fmlid() { return _fmlid; }
    @Override public boolean isItem() { return is(F.ITEM); }
    @Override public boolean isBlock() { return is(F.BLOCK); }
    @Override public boolean isEdible() { return is(F.EDIBLE); }
    @Override public boolean isLiquid() { return is(F.LIQUID); }
    @Override public boolean isDense() { return is(F.DENSE); }
    @Override public boolean isFullySolid() { return is(F.SOLID); }
    @Override public boolean isCompressible() { return is(F.COMPRESSIBLE); }
    @Override public boolean isRehydratable() { return is(F.REHYDRATABLE); }
    @Override public boolean isPackaged() { return is(F.PACKAGED); }
    @Override public boolean isHarmfulIfEatenDirectly() { return is(F.HARMFUL); }
    @Override public boolean isHarmfulIfEatenDirectlyAlways() { return is(F.HARMFUL_ALWAYS); }
    @Override public boolean isEmptyCalorieSugarHigh() { return is(F.SUGAR_HIGH); }
    /**
     * Capacity is NONE unless the constant passed one, such as TRAY for Sand_Jar or STANDARD_BLOCK
     * for the pantry blocks.
     */
    @Override public VfpCapacity capacity() { return _capacity; }

    /** No VFP object sets its own compressed capacity yet, so this is null. */
    @Override public VfpCapacity compressedCapacity() { return null; }

    /** Experience paid for crafting one. */
    public float craftingXp() { return _craftingXp; }
}
