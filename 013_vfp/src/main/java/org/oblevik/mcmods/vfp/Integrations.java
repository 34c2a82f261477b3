package org.oblevik.mcmods.vfp;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * Enumeration of third-party mods we have integrations with (are aware of by mod id).
 * <p>
 * Each entry carries a "reserve count"; entries with a negative count are
 * known mods without reserved food capacity.
 */
public enum Integrations {
    /**
     * XYZ gets a fresh random 15-letter lowercase suffix after "nsm" each time this enum is
     * loaded, so its mod id differs between runs.
     */
    PMP("realworld",2),
    CFP("caribbeanfoodpantry",2),
    BoP("biomesoplenty"), 
    HVC("harvestcraft",2),
    MoC("mocreatures"), 
    FOR("forestry"),
    LoF("lotsoffood"),
    AGR("agricraft",-1),
    PNK("pinklysheep",-1),
    APL("applecore",-1),
    SMH("smarthoppers",-1),
    HCB("superblocks",-1),
    YAFM("yafm",-1),
    LMOD("larrysmod",-1),
    VGO("veganoption",-1),
    MTRP("ministrap",-1),
    XYZ("nsm"+RandomStringUtils.random(15, "abcdefghijklmnopqrstuvwxyz"),-1);
    
    /**
     * Returns a new, mutable list on each call, in this fixed order; XYZ is left out, so callers
     * walking this list never see it.
     */
    public static List<Integrations> orderedValues() { 
      final ArrayList<Integrations> list = new ArrayList<Integrations>(21);
        list.add(PMP); list.add(CFP); list.add(BoP); list.add(HVC); list.add(MoC); list.add(FOR); list.add(LoF); 
        list.add(AGR); list.add(PNK); list.add(APL); list.add(SMH); list.add(HCB); list.add(YAFM); list.add(LMOD); list.add(VGO); 
        list.add(MTRP);// XYZ is not part of this list
        return list; 
    }
        
    private final String _modid;
    private final int _foodcapacity;
    
    private Integrations(final String modid, final int capacity) {
        _modid = modid;
        _foodcapacity = capacity;
    }
    /**
     * Mods listed without a count get a reserve of 1.
     */
    private Integrations(final String modid) { this(modid,1); }
    
    /** The short id of the mod. */
    public String modid() { return _modid; }
    
    /** The reserve count for this integrated mod. */
    public int reserve() { return _foodcapacity; }
    
    /** Get the full itemid for a item element from this mod. */
    public final String itemid(final String item_name) {
        // Example: HVC.itemid("foo") gives "harvestcraft:foo".
        return modid()+":"+item_name;
    }
    
    /**
     * Returns an {@link ItemStack} for the given item and it's subtypes or null if it doesn't exist.
     * 
     * @param item_name	Name if mod item to be looked up
     * @return	an {@link ItemStack} for the given item and it's subtypes or null if it doesn't exist
     */
    public ItemStack anyOfItem(final String item_name) {
	ItemStack any_variant = null;
        // A null result means no item is registered under that id, usually because the mod is
        // absent.
        final Item item = Item.func_111206_d(itemid(item_name));
	if (item != null) {
            // 32767 is the Forge wildcard damage value, so this stack stands for every subtype of
            // the item.
            any_variant = new ItemStack(item,1,32767); 
        }
        return any_variant;
    }
}
