/*
 * Holds the working state of one reforge attempt: level and type, the offer result, the original
 * item, collected materials and their counts, price, coupon tracking and the last found stack. The
 * fields are package-visible and are filled in by the reforge workflow. The use methods take from
 * a count only when enough remains.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.PinklyConfig;

/**
 * Provides mutable parkin' lot for state and contextual information collected and
 * used during the actual reforging workflow.
 */
public final class ReforgeInfo
{
    /** TRUE if we can accept other payment options instead of 'required' item. **/
    final boolean flexible_payment;

    ReforgerLevel level;
    ReforgeType what;

    OfferResult r;
    ItemStack original;
    ReforgingHelper.Quality target_quality;

    List<LooseItemStack> materials;
    int material1_count;
    int material2_count;
    int fancirite_count_in;

    ItemStack price;
    int price_xpL;
    int offer_waitsecs;

    boolean coupon_found;
    int coupon_uses;
    ItemStack old_coupon;
    
    boolean uncursed;
    ItemStack lastFound;    // where we remember the last thing we 'found'

    /**
     * Starts fields at empty or undefined values; flexible_payment is read from the config only
     * here, so later config changes do not reach this instance.
     */
    ReforgeInfo()             {
        level = ReforgerLevel.UNDEFINED;
        what = ReforgeType.UNDEFINED;
        r = new OfferResult();
        original = ItemStack.field_190927_a;
        target_quality = ReforgingHelper.Quality.SCRAP;
        materials = new ArrayList<>();
        material1_count = 0;
        material2_count = 0;
        fancirite_count_in = 0;
        price = ItemStack.field_190927_a;
        price_xpL = 1;
        offer_waitsecs = 0;
        coupon_found = false;
        coupon_uses = 0;
        old_coupon = ItemStack.field_190927_a;
        uncursed = false;
        lastFound = null;
        PinklyConfig theConfig = PinklyConfig.getInstance();
        flexible_payment = theConfig.allowFlexibleBarterItems();
    }

    /**
     * Copies each entry with LooseItemStack.copy, so callers can adjust counts without touching
     * materials.
     */
    public final List<LooseItemStack> copyOfMaterials() {
        ArrayList<LooseItemStack> a = new ArrayList<>();
        for (LooseItemStack original : materials) {
            a.add(original.copy());
        }
        return a;
    }

    /**
     * All or nothing: with material1_count at 3, useMaterial1(5) returns false and leaves 3, while
     * useMaterial1(2) leaves 1.
     */
    public boolean useMaterial1(int count) {
        boolean found = (material1_count>=count);
        if (found) material1_count -= count;
        return found;
    }

    public boolean useMaterial2(int count) {
        boolean found = (material2_count>=count);
        if (found) material2_count -= count;
        return found;
    }

    /**
     * Counts a use only when a coupon was found; otherwise it returns false and coupon_uses stays
     * unchanged.
     */
    public boolean useCoupon() {
        if (coupon_found) coupon_uses++;
        return coupon_found;
    }

    /**
     * Swaps in `with` and returns the previous value, which is null before the first call.
     */
    public ItemStack replaceLastFound(ItemStack with) {
        ItemStack current = lastFound;
        lastFound = with;
        return current;
    }
}
