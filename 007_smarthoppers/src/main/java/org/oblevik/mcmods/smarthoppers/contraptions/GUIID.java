/*
 * Enumerates contraption kinds, each pairing a numeric id with an item profile, a recipe category,
 * a card category and a config category name. The four-argument constructor defaults the card
 * category to Category.NONE. The ids are grouped by tens with gaps and are all distinct, so
 * value() rather than ordinal() is the stable number. Derived strings come from the profile's
 * fmlid: entityid adds the "smarthoppers:" prefix, and toString appends "/" and the id.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import org.oblevik.mcmods.smarthoppers.Oidable;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar.Category;

/**
 * GUI (or gui-less) identifiers, indexes, categories, and item
 * relationships.
 */
public enum GUIID implements Oidable {

    /**
     * Ids 0 to 13 cover hoppers, filters and conduits; the five-argument entries set a card
     * category, and the rest get NONE.
     */
    FATTY_HOPPER(0, SmartItemOid.FattyHopper, Category.NONE, "fatty"),
    HUNGRY_HOPPER(1, SmartItemOid.HungryHopper, Category.NONE, "eagerfatty"),
    FILTER(2, SmartItemOid.Filter, Category.FILTERS, Category.FILTERS, "filters"),
    TFILTER(3, SmartItemOid.TFilter, Category.FILTERS, Category.FILTERS, "filters"),
    T1FILTER(4, SmartItemOid.T1Filter, Category.FILTERS, Category.FILTERS, "filters"),
    PUSH_HOPPER(5, SmartItemOid.PushHopper, Category.NONE, "conduits"),
    NOPULL_HOPPER(6, SmartItemOid.NopullHopper, Category.NONE, "conduits"),
    JABBA_HOPPER(7, SmartItemOid.JabbaHopper, Category.NONE, "eagerfatty"),
    SKINNY_HOPPER(8, SmartItemOid.SkinnyHopper, Category.COMMAND, Category.COMMAND, "skinny"),
    T1PIPE(9, SmartItemOid.T1Pipe, Category.NONE, "conduits"),
    FURNACE_FEEDER(10, SmartItemOid.FurnaceFeeder, Category.COMMAND, Category.COMMAND, "conduits"),
    CONDUIT(11, SmartItemOid.Conduit, Category.COMMAND, Category.COMMAND, "conduits"),
    SKINNY_FASTER_HOPPER(12, SmartItemOid.SkinnyFasterHopper, Category.COMMAND, Category.COMMAND, "eagerskinny"),
    ALLOTTER(13, SmartItemOid.Allotter, Category.FILTERS, "splitters"),

    /**
     * Ids 20 to 25 are packing entries, mostly in STORAGE, except the two ruicrafters, which use
     * SUPPLIES.
     */
    PACKER(20, SmartItemOid.Packer, Category.STORAGE, "packers"),
    UNPACKER(21, SmartItemOid.Unpacker, Category.STORAGE, "packers"),
    FATTY_UNPACKER(22, SmartItemOid.FattyUnpacker, Category.STORAGE, "packers"),
    RUICRAFTER(23, SmartItemOid.Ruicrafter, Category.SUPPLIES, "packers"),
    XP_BOTTLER(24, SmartItemOid.XpBottler, Category.STORAGE, "xpbottler"),
    FATTY_RUICRAFTER(25, SmartItemOid.FattyRuicrafter, Category.SUPPLIES, "packers"),

    /**
     * Each autocrafter here has matching recipe and card categories.
     */
    CRAFTER(30, SmartItemOid.Crafter, Category.CONVERSION, Category.CONVERSION, "autocrafters"),
    LIGHT_CRAFTER(31, SmartItemOid.LightweightCrafter, Category.CONVERSION, Category.CONVERSION, "autocrafters"),
    BLOCK_FINISHER(32, SmartItemOid.BlockFinisher, Category.FINISHING, Category.FINISHING, "autocrafters"),
    GRAVEL_SIFTER(33, SmartItemOid.GravelSifter, Category.CONVERSION, Category.CONVERSION, "autocrafters"),

    /**
     * The recyclers have RECYCLING as their recipe category but FILTERS as their card category.
     */
    RECYCLER(40, SmartItemOid.Recycler, Category.RECYCLING, Category.FILTERS, "recyclers"),
    FATTY_RECYCLER(41, SmartItemOid.FattyRecycler, Category.RECYCLING, Category.FILTERS, "recyclers"),
    DISPOSAL(42, SmartItemOid.Disposal, Category.FILTERS, Category.FILTERS, "disposal"),

    /**
     * The craft tables use the four-argument form, so their card category is NONE.
     */
    INSTRUCTIONS_CRAFT_TABLE(50, SmartItemOid.InstructionsCraftTable, Category.NONE, "n/a"),
    LINE_CRAFT_TABLE(51, SmartItemOid.LineCraftTable, Category.CONVERSION, "linetable"),
    DELUXE_CRAFT_TABLE(52, SmartItemOid.DeluxeCraftTable, Category.CONVERSION, "n/a"),
    MINERS_CRAFT_TABLE(53, SmartItemOid.MinersCraftTable, Category.CONVERSION, "n/a"),

    /**
     * Ids 60 to 80 are storage and vending items; only T1PIPE_DISPENSER has a category other than
     * NONE.
     */
    HOPPER_PLUG(60, SmartItemOid.HopperPlugSSlab, Category.NONE, "n/a"),
    WALLET(61, SmartItemOid.Wallet, Category.NONE, "vending"),
    CARD_HOLDER(62, SmartItemOid.CardHolder, Category.NONE, "n/a"),
    LOOT_BAG(63, SmartItemOid.LootBag, Category.NONE, "vaults"),
    JABBA_STRONGBOX(64, SmartItemOid.JabbaStrongBox, Category.NONE, "vaults"),
    JABBA_LOCKBOX(65, SmartItemOid.JabbaLockBox, Category.NONE, "vaults"),
    STICKY_LOOT_BAG(66, SmartItemOid.StickyLootBag, Category.NONE, "n/a"),
    POUCH(67, SmartItemOid.Pouch, Category.NONE, "n/a"),
    JABBA_WOODBOX(68, SmartItemOid.JabbaWoodBox, Category.NONE, "n/a"),
    LARGE_POUCH(69, SmartItemOid.LargePouch, Category.NONE, "n/a"),
    T1PIPE_DISPENSER(70, SmartItemOid.T1PipeDispenser, Category.SUPPLIES, "vending"),
    /**
     * Unlike the other constants, DROPBOX builds its own SmartItemOid from "dropbox" and 0l
     * instead of using a shared profile constant.
     */
    DROPBOX(71, new SmartItemOid("dropbox",0l), Category.NONE, "n/a"),
    S3WALLET(72, SmartItemOid.S3Wallet, Category.NONE, "n/a"),
    HOARDERS_POUCH(73, SmartItemOid.HoardersPouch, Category.NONE, "n/a"),
    FARMERS_POUCH(74, SmartItemOid.FarmersPouch, Category.NONE, "n/a"),
    LOOT_POUCH(75, SmartItemOid.LootPouch, Category.NONE, "n/a"),
    CISTERN_BLOCK(80, SmartItemOid.Cistern, Category.NONE, "cisterns"),

    /**
     * The highest id, 127, stands apart from the grouped ranges.
     */
    DEBUG_HOPPER(127, SmartItemOid.DebugHopper, Category.NONE, "broken");
    
    //--------------------------------------------------------------------------------------------------------
    
    GUIID(final int val, final SmartItemProfile oid, Category maincat, Category cardcat, final String confcat){
        _id = val;
        _oid = oid;
        _main_cat = maincat;
        _card_cat = cardcat;
        _conf_cat = confcat;
    }

    /**
     * Delegates with Category.NONE as the card category.
     */
    GUIID(final int val, final SmartItemProfile oid, Category cat, final String confcat){
        this(val, oid, cat, Category.NONE, confcat);
    }

    /**
     * Returns the declared id, which is not the ordinal; for example, CRAFTER gives 30.
     */
    public final int value() {
        return _id;
    }

    @Override
    public final SmartItemProfile profile() {
        return _oid;
    }
    
    public final String fmlid() {
        return _oid.fmlid();
    }

    /**
     * For CRAFTER this is "smarthoppers:" followed by the Crafter profile's fmlid.
     */
    public final String entityid() {
        return "smarthoppers:"+fmlid();
    }

    /**
     * Returns the main category, the one CraftTableTileEntity subclasses can reach through their
     * GUIID.
     */
    public final Category recipecategory() {
        return _main_cat;
    }

    /**
     * Returns NONE for every constant built with the four-argument constructor.
     */
    public final Category cardtype() {
        return _card_cat;
    }

    /**
     * Combines entityid and value, for example "smarthoppers:<fmlid>/30" for CRAFTER.
     */
    @Override
    public final String toString() {
        return entityid()+"/"+value();
    }

    /**
     * Returns the raw config category string as given, including "n/a" for several entries.
     */
    public final String configCategory() {
        return _conf_cat;
    }

    private final int _id;
    private final SmartItemProfile _oid;
    private final Category _main_cat;
    private final Category _card_cat;
    private final String _conf_cat;
}
