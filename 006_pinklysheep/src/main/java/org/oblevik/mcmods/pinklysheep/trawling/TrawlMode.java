/*
 * Defines trawling modes, each with a metadata value, a flag bitmask, a refresh multiplier and a
 * recycling switch. The accessors decode the mask. Modes are found by lowercase name through find
 * or chosen from a held selector item through select, and both fall back to MINECRAFT.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import java.util.Locale;

import javax.annotation.Nonnull;

import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IStringSerializable;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.beanstalk.EyeOfGiants;

/**
 * Controls fishing mode for a trawling device.
 */
public enum TrawlMode implements IStringSerializable {
    
    /**
     * For example, FISHERMAN's 6 is 2|4, so books and debris are off while fishing stays on.
     * LIBRARIAN's 5 is 1|4, turning off fishing and debris. COUSTEAU's 8 enables entities.
     */
    MINECRAFT(0, 0, 1f, false), // vanilla
    SCAVENGER(1, 0, 0.85f, true),
    FISHERMAN(2, 6, 0.75f, false),
    LIBRARIAN(3, 5, 1.20f, false),
    COUSTEAU(4, 8, 1f, true); // underwater

    public final int meta() { return _meta; }
    public final float refreshMultipler() { return _refresh_multiplier; }

    /**
     * Bits 1, 2, 4 and 16 each disable a feature when set, while bit 8 works the other way and
     * enables entities only when set.
     */
    public final boolean fishingAllowed() { return ((_flags & 1)==0); }
    public final boolean booksAllowed() { return ((_flags & 2)==0); }
    public final boolean debrisAllowed() { return ((_flags & 4)==0); }
    public final boolean entitiesAllowed() { return ((_flags & 8)==8); }
    public final boolean recyclingAllowed() { return (_recycle); }
    public final boolean cratingAllowed() { return ((_flags & 16)==0); }
    
    private final int _meta;
    private final String _name_lc;
    private final int _flags;
    private final boolean _recycle;
    private final float _refresh_multiplier;

    TrawlMode(int meta, int flags, float refresh_multiplier, boolean recycles) {
        _meta = meta;
        _flags = flags;
        // Lowercasing under Locale.US keeps names the same whatever the default locale, so find
        // and serialization agree.
        _name_lc = name().toLowerCase(Locale.US);
        _recycle = recycles;
        _refresh_multiplier = refresh_multiplier;
    }

    @Override
    public String func_176610_l() {
        return _name_lc;
    }

    @Override
    public String toString() {
        return _name_lc;
    }

    /**
     * Matching ignores case, and a null, empty or unknown name gives MINECRAFT, so callers never
     * get null.
     */
    public static final TrawlMode find(String mode) {
        if ((mode!=null) && !mode.isEmpty()) { 
            mode = mode.toLowerCase(Locale.US);
            // VALUES avoids cloning values() on every lookup; it is filled once the constants
            // exist, before any call can run.
            for (final TrawlMode m : VALUES) {
                if (mode.equals(m.func_176610_l())) return m;
            }
        }
        return MINECRAFT;
    }
    
    /**
     * Determine trawl fishing mode based on the given item.
     * 
     * @param selectorItem item that selects the mode; MINECRAFT is used when none matches
     */
    static final TrawlMode select(final ItemStack selectorItem) {
        // The first matching branch wins. Any fish metadata matches, but only black dye does, and
        // an empty or unmatched stack gives MINECRAFT.
        if (!MinecraftGlue.ItemStacks_isEmpty(selectorItem)) {
            final Item item = selectorItem.func_77973_b();
            final int meta = selectorItem.func_77960_j();
            if (item==MinecraftGlue.Items_stick)
                return SCAVENGER;
            else if ((item==MinecraftGlue.Items_book) || (item==MinecraftGlue.Items_writable_book))
                return LIBRARIAN;
            else if (item==MinecraftGlue.Items_fish)
                return FISHERMAN;
            else if ((item==MinecraftGlue.Items_dye) && (meta==EnumDyeColor.BLACK.func_176767_b()))
                return COUSTEAU;
        	else if (EyeOfGiants.isa(selectorItem, EyeOfGiants.Target.ELDER_GUARDIANS))
                return COUSTEAU;
       }
        
        return MINECRAFT;
    }

    /**
     * Get the bundle of items that this mode class of selectors accepts.
     */
    @SuppressWarnings("deprecation")
    static final ItemStack[] selectorItems() {
		final ItemStack[] items = new ItemStack[7];
        items[0] = new ItemStack(MinecraftGlue.Items_stick);
        items[1] = new ItemStack(MinecraftGlue.Items_book);
        items[2] = new ItemStack(MinecraftGlue.Items_writable_book);
        // 32767 is the wildcard metadata, covering every fish variant, which matches select
        // ignoring fish metadata.
        items[3] = new ItemStack(MinecraftGlue.Items_fish, 1, 32767);
        items[4] = new ItemStack(MinecraftGlue.Items_dye, 1, EnumDyeColor.BLACK.func_176767_b());
        items[5] = EyeOfGiants.elderguardian();
        items[6] = EyeOfGiants.universal();
        return items;
	}

	public static final boolean hasFishingLootFilter(@Nonnull final TrawlMode mode) {
		// Only MINECRAFT and COUSTEAU lack the fishing loot filter; every other mode has it.
		return (mode!=MINECRAFT && mode!=COUSTEAU);
	}

    private static final TrawlMode[] VALUES = values();

}
