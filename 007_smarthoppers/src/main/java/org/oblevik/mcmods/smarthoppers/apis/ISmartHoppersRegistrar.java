package org.oblevik.mcmods.smarthoppers.apis;

import java.util.Collection;

import javax.annotation.Nonnull;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * A SmartHoppers registrar, expression of interest, or visit endpoint (whatever 
 * phrase you want).
 */
public interface ISmartHoppersRegistrar {

    /** Returns the version of the registrar. */
    String getVersion();

    /** Recipe categories; each has a numeric meta value and a marker prefix. */
    public enum Category {
        /**
         * Fallback that findValue returns for unknown or negative meta values.
         */
        NONE(0,"Xx"), 
        /** Storage, packaging, and de-storage recipes. */
        STORAGE(1,"ST"), 
        SUPPLIES(2,"Pk"), 
        CONVERSION(3,"Au"), 
        RECYCLING(4,"Re"),
        FILTERS(5,"Fi"), 
        FINISHING(6,"Re"),
        COMMAND(7,"Dg"),
        XP(8,"Xp");
        /**
         * The marker is the given mark plus an underscore, so STORAGE gives "ST_".
         */
        Category(int meta, String mark) { _meta=meta; _markerstring=mark+"_"; }
        public final int meta() { return _meta; }
        @Nonnull public final String marker() { return _markerstring; }
        /**
         * Never returns null. A negative meta skips the scan, and a meta no constant has returns
         * NONE. Each call scans values() in order, so the first constant with a matching meta
         * wins.
         */
        public static final @Nonnull Category findValue(int meta) { if (meta>=0) for(Category c:values()) if (c.meta()==meta) return c; return NONE; }
        private final int _meta;
        private final String _markerstring;
    }

    /** Enumeration of various xp systems. */
    public enum XpType {
        /**
         * Identifies the source of experience for addXpRecipe.
         */
        CRAFTING, BREWING, SMELTING, HARVESTING, SLAUGHTER, FISHING, MINING, COMBAT, TIMEINGAME, ACHIEVEMENT, MAGIC, CUSTOM
    }
    
    /** 
     * Adds a crafting-like recipe to the named {@code category} (Category).
     */
    boolean addHopperRecipe1(Category category, String id, ItemStack[] inputs, Object ... energy);

    /** Adds a simple function process (such as smelting) to the named {@code category} (Category) of the mod. */
    boolean addHopperRecipe2(Category category, String id, ItemStack[] inputs, ItemStack output);

    /** Adds a group process to the named {@code category} (Category) of the mod. */
    boolean addHopperRecipe3(Category category, String id, ItemStack[] inputs, ItemStack[] output);

    /** Adds a simple localized recipe to the named {@code category} (Category) of the mod. */
    boolean addHopperRecipe4(Category category, String id, ItemStack input, ItemStack materials, ItemStack output);

    /** As other forms, but allows for item-like &quot;materials&quot; (like a mold or filter). */
    boolean addHopperRecipe5(Category category, String id, ItemStack input, Item materials, ItemStack output);

    /** For minimalist actions, like salvage or repackage. */
    boolean addHopperRecipe6(Category category, String id, ItemStack input, ItemStack output);

    /** Adds a request to keep a specific game item resource at hand. */
    boolean addAlwaysKept(ItemStack item);

    /** Adds a request to keep a game item resource, given by ore dictionary name, at hand. */
    boolean addAlwaysKept(String oreDictionaryName);

    /** Adds an experience recipe of the given {@code type} to the mod. */
    boolean addXpRecipe(XpType type, ItemStack input, float eperitem);

    /**
     * Registers a new custom kit recipe. The string {@code id} identifies 
     * these recipes.<br>
     */
    boolean addKitRecipe(Category recipeClass, String id, ItemStack[] materials, Collection<ITemplateInstruction> output);

    /**
     * Registers a new custom currency game item directly with the mod.<br>
     */
    boolean addCurrency(ItemStack item);

}
