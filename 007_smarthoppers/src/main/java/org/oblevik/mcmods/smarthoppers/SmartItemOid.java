/*
 * Fixed catalog of named item entries, each pairing an fmlid string with a bit mask of behavioral
 * attributes. Each public static instance ORs together zero or more of the attribute flags. The
 * SmartItemProfile predicates answer by testing single bits of that mask. All entries are built
 * once during class initialization, and their fields are set only in the constructor.
 */
package org.oblevik.mcmods.smarthoppers;

/**
 * Implements SmartItemProfile by storing the id and mask directly. equals is not overridden, so
 * two instances with the same fmlid are still distinct objects and compare by reference.
 */
public final class SmartItemOid implements SmartItemProfile {

    /** No special attributes. */
    public static final long _NONE = 0L;
    /** The Item has storage related aspects. */
    public static final long _STORAGE = 1L;
    /** The Item performs crafting. */
    public static final long _CRAFTING = (1L<<4);
    /** The Item acts like a vanilla Item at its core. */
    public static final long _VANILLA = (1L<<8);
    /** The Item may convert things from one type to another. */
    public static final long _CONVERSION = (1L<<12);
    /** The Item is designed to destroy its contents or convert them into something else. */
    public static final long _DISPOSAL = (1L<<16);
    /** The Item is portable, for use in-hand. */
    public static final long _PORTABLE = (1L<<20);

    /**
     * These continue the same 4-bit spacing as the named flags, up to bit 48. The 1L literal
     * matters here: with an int 1, 1<<32 would equal 1, because Java masks int shift counts to
     * five bits, and the result would collide with _STORAGE.
     */
    public static final long _UNUSED00 = (1L<<24);
    public static final long _UNUSED01 = (1L<<28);
    public static final long _UNUSED02 = (1L<<32);
    public static final long _UNUSED03 = (1L<<36);
    public static final long _UNUSED04 = (1L<<40);
    public static final long _UNUSED05 = (1L<<44);
    public static final long _UNUSED06 = (1L<<48);

    /**
     * Every entry below uses the two-argument constructor, so recipeid() returns null for all of
     * them. An entry given _NONE makes every predicate return false.
     */
    public static final SmartItemOid Shell = new SmartItemOid("hopper_shell",_NONE);
    public static final SmartItemOid SlotPlug = new SmartItemOid("slot_plug",_NONE);
    public static final SmartItemOid DiamondFragment = new SmartItemOid("diamond_fragment",_NONE);
    public static final SmartItemOid EmeraldFragment = new SmartItemOid("emerald_fragment",_NONE);
    public static final SmartItemOid RecycleSign = new SmartItemOid("recycler_frame_icon",_NONE);
    public static final SmartItemOid Mesh = new SmartItemOid("mesh",_NONE);
    public static final SmartItemOid EmptyJar = new SmartItemOid("sml_storage_jar_empty",_NONE);
    public static final SmartItemOid BigEmptyJar = new SmartItemOid("big_storage_jar_empty",_NONE);
    public static final SmartItemOid Paper = new SmartItemOid("smartpaper",_NONE);
    public static final SmartItemOid Packer = new SmartItemOid("packer",_STORAGE);
    public static final SmartItemOid Unpacker = new SmartItemOid("unpacker",_STORAGE);
    public static final SmartItemOid FattyUnpacker = new SmartItemOid("unpacker_fatty",_STORAGE);
    public static final SmartItemOid Ruicrafter = new SmartItemOid("packaging",_CRAFTING);
    public static final SmartItemOid FattyRuicrafter = new SmartItemOid("packaging_fatty",_CRAFTING);
    public static final SmartItemOid FattyHopper = new SmartItemOid("fatty_hopper",_VANILLA);
    public static final SmartItemOid HungryHopper = new SmartItemOid("hungry_hopper",_VANILLA);
    public static final SmartItemOid JabbaHopper = new SmartItemOid("jabba_hopper",_VANILLA);
    public static final SmartItemOid SkinnyHopper = new SmartItemOid("skinny_hopper",_VANILLA);
    public static final SmartItemOid SkinnyFasterHopper = new SmartItemOid("skinny_faster_hopper",_VANILLA);
    public static final SmartItemOid Filter = new SmartItemOid("filter",_NONE);
    public static final SmartItemOid TFilter = new SmartItemOid("tfilter",_NONE);
    public static final SmartItemOid T1Filter = new SmartItemOid("t1filter",_NONE);
    public static final SmartItemOid Allotter = new SmartItemOid("allotter",_NONE);
    public static final SmartItemOid BlockFinisher = new SmartItemOid("block_finisher",_CONVERSION);
    public static final SmartItemOid Crafter = new SmartItemOid("crafter",_CRAFTING);
    public static final SmartItemOid LightweightCrafter = new SmartItemOid("light_crafter",_CRAFTING);
    public static final SmartItemOid GravelSifter = new SmartItemOid("gravel_sifter",_CONVERSION);
    /**
     * Combined-flag example: _DISPOSAL|_CONVERSION is 65536|4096 = 69632. isConverter computes
     * 69632&4096 = 4096 and returns true, while isVanillaBehavior computes 69632&256 = 0 and
     * returns false.
     */
    public static final SmartItemOid Recycler = new SmartItemOid("recycler",_DISPOSAL|_CONVERSION);
    public static final SmartItemOid FattyRecycler = new SmartItemOid("recycler_fatty",_DISPOSAL|_CONVERSION);
    public static final SmartItemOid Disposal = new SmartItemOid("disposal",_DISPOSAL);
    public static final SmartItemOid NopullHopper = new SmartItemOid("nopull_hopper",_VANILLA);
    public static final SmartItemOid PushHopper = new SmartItemOid("push_hopper",_NONE);
    public static final SmartItemOid Conduit = new SmartItemOid("conduit",_NONE);
    public static final SmartItemOid FurnaceFeeder = new SmartItemOid("furnace_feeder",_NONE);
    public static final SmartItemOid TemplateCard = new SmartItemOid("template_card",_NONE);
    public static final SmartItemOid NamedCard = new SmartItemOid("named_card",_NONE);
    public static final SmartItemOid TemplateKitPaper = new SmartItemOid("kit_blank_paper",_NONE);
    public static final SmartItemOid CardHolder = new SmartItemOid("card_holder",_PORTABLE);
    public static final SmartItemOid InstructionsCraftTable = new SmartItemOid("stamp_table",_NONE);
    public static final SmartItemOid Stamp = new SmartItemOid("stamp",_NONE);
    public static final SmartItemOid LineCraftTable = new SmartItemOid("line_crafting_table",_CRAFTING);
    public static final SmartItemOid DeluxeCraftTable = new SmartItemOid("deluxe_crafting_table",_CRAFTING);
    public static final SmartItemOid MinersCraftTable = new SmartItemOid("miners_crafting_table",_CRAFTING);

    public static final SmartItemOid HopperPlugSSlab = new SmartItemOid("hopper_plug",_NONE);
    public static final SmartItemOid HopperPlugDSlab = new SmartItemOid("hopper_plug_doubled",_NONE);
    public static final SmartItemOid GenericWrench = new SmartItemOid("generic_wrench",_NONE);
    public static final SmartItemOid XpMelonSlice = new SmartItemOid("xp_melon_slice",_NONE);
    public static final SmartItemOid XpMelonSuperSlice = new SmartItemOid("xp_melon_superslice",_NONE);
    public static final SmartItemOid XpMelonSuperDrink = new SmartItemOid("xp_melon_drink",_NONE);
    public static final SmartItemOid XpFragment = new SmartItemOid("xp_fragment",_NONE);
    public static final SmartItemOid XpConcentrate = new SmartItemOid("xp_concentrate",_NONE);
    public static final SmartItemOid XpStorageJar = new SmartItemOid("xp_storage_jar",_NONE);
    public static final SmartItemOid XpTransferDoodad = new SmartItemOid("xp_stamp",_NONE);
    public static final SmartItemOid XpStorageBlock = new SmartItemOid("xp_storage_block",_NONE);
    /**
     * XpBottler is the only xp_ entry flagged _CRAFTING, so isCrafter is true for it and false for
     * the other xp_ entries, which all use _NONE.
     */
    public static final SmartItemOid XpBottler = new SmartItemOid("xp_bottler",_CRAFTING);
    public static final SmartItemOid XpFluidBlock = new SmartItemOid("xp_fluid_block",_NONE);
    public static final SmartItemOid GenericKey = new SmartItemOid("generic_key",_NONE);
    public static final SmartItemOid PlayerKey = new SmartItemOid("player_key",_NONE);
    public static final SmartItemOid LocksmithKey = new SmartItemOid("master_key",_NONE);
    public static final SmartItemOid Wallet = new SmartItemOid("wallet",_PORTABLE);
    public static final SmartItemOid LootBag = new SmartItemOid("loot_bag",_PORTABLE);
    public static final SmartItemOid StickyLootBag = new SmartItemOid("loot_bag_sticky",_PORTABLE);
    public static final SmartItemOid Pouch = new SmartItemOid("pouch",_PORTABLE);
    public static final SmartItemOid LargePouch = new SmartItemOid("large_pouch",_PORTABLE);
    public static final SmartItemOid ToughenedPlank = new SmartItemOid("toughened_plank",_NONE);
    public static final SmartItemOid JabbaStrongBox = new SmartItemOid("jabba_strongbox",_NONE);
    public static final SmartItemOid JabbaLockBox = new SmartItemOid("jabba_lockbox",_NONE);
    public static final SmartItemOid JabbaWoodBox = new SmartItemOid("jabba_box",_NONE);
    public static final SmartItemOid S3Wallet = new SmartItemOid("slot_dropbox",_PORTABLE);
    public static final SmartItemOid HoardersPouch = new SmartItemOid("hoarders_pouch",_PORTABLE);
    public static final SmartItemOid FarmersPouch = new SmartItemOid("farmers_pouch",_PORTABLE);
    public static final SmartItemOid LootPouch = new SmartItemOid("loot_pouch",_PORTABLE);
    public static final SmartItemOid EnderchestPouch = new SmartItemOid("enderchest_pouch",_PORTABLE);
    public static final SmartItemOid Cistern = new SmartItemOid("cistern_block",_NONE);
    public static final SmartItemOid LargeCistern = new SmartItemOid("large_cistern_block",_NONE);
    public static final SmartItemOid HugeCistern = new SmartItemOid("huge_cistern_block",_NONE);
    /**
     * The pipe entries carry _VANILLA, so isVanillaBehavior is true for them. The same holds for
     * the hopper entries above, except PushHopper and DebugHopper, which use _NONE.
     */
    public static final SmartItemOid T1Pipe = new SmartItemOid("t1pipe_hopper",_VANILLA);
    public static final SmartItemOid T1PipeDispenser = new SmartItemOid("t1pipe_dispenser",_VANILLA);
    public static final SmartItemOid DebugHopper = new SmartItemOid("debug_hopper",_NONE);

    /**
     * Returns the id passed to the constructor unchanged, for example "hopper_shell" for Shell.
     */
    @Override
    public String fmlid() { return _fmlid; }

    /**
     * Null unless the three-argument constructor supplied a value, so reading it for any catalog
     * entry above yields null.
     */
    @Override
    public String recipeid() { return _recipeid; }

    /**
     * Each predicate masks out one flag and compares the result to that flag. For a single-bit
     * flag this equals a nonzero test: for FattyHopper, 256&256 = 256, which equals _VANILLA, so
     * the result is true.
     */
    @Override
    public boolean isVanillaBehavior() { return ((_attrs&_VANILLA)==_VANILLA); }

    @Override
    public boolean isStorageRelated() { return ((_attrs&_STORAGE)==_STORAGE); }

    @Override
    public boolean isCrafter() { return ((_attrs&_CRAFTING)==_CRAFTING); }

    @Override
    public boolean isConverter() { return ((_attrs&_CONVERSION)==_CONVERSION); }

    /**
     * Package-private, final access to the raw mask. It is the only way to read bits that have no
     * predicate, such as _DISPOSAL and _PORTABLE.
     */
    final long attrs() { return _attrs; }

    /**
     * Stores the arguments as given, without checks. A null fmlid or a mask with several bits set
     * is accepted, and each predicate tests its own bit independently of the others.
     */
    public SmartItemOid(final String fmlid, final String recipeid, final long attrs) {
        this._fmlid = fmlid;
        this._recipeid = recipeid;
        this._attrs = attrs;
    }

    /**
     * Shortcut for entries with no recipe id; it passes null through to the main constructor.
     */
    public SmartItemOid(final String fmlid, final long attrs) { this(fmlid,null,attrs); }

    /**
     * Assigned only in the constructor; this class has no other code that changes them.
     */
    private String _fmlid;
    private String _recipeid;
    private long _attrs;
}
