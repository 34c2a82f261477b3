/*
 * Helpers for building superblocks: choosing creative tabs with an optional global override,
 * deriving forge ids, copying fire behaviour from a like-block onto a new object, and registering
 * items and blocks under the "superblocks" namespace. The override is static state set by
 * setTabOverride and read by both tab methods. The register helpers first record multi-colored
 * items and non-solid blocks in ModItems lists, then delegate to IniRegistries.
 */
package org.oblevik.mcmods.superblocks.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;

import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.api.IMultiColored;
import org.oblevik.mcmods.lib.api.INonSolidBlock;
import org.oblevik.mcmods.superblocks.ModItems;

/**
 * Commonly shared bits.
 */
public final class HcbUtils {

    ///// (FLOW-CONTROL) /////

    public static final ItemGroup[] EMPTY_TABS_ARRAY = new ItemGroup[0];

    /**
     * Allow the config to override usual tab placement.
     */
    public static void setTabOverride(ItemGroup tab) { _tabToRuleThemAllInstance = tab; }

    /**
     * Null means no override. While it is set, it replaces every tab passed to bestTab and
     * getTabs.
     */
    private static ItemGroup _tabToRuleThemAllInstance = null;

    ///// (BLOCK+ITEM FACTORIES) /////

    /**
     * Select best creative tab where override otherwise supplied tab or defaults.
     */
    public static final ItemGroup bestTab(HcbProfile profile, ItemGroup tab) {
        if (_tabToRuleThemAllInstance != null) tab = _tabToRuleThemAllInstance;
        // The fallback checks food before item, so an edible profile gets the food tab even when
        // it is a block.
        if (tab == null) {
            if (profile.isFood()) {
                tab = ItemGroup.field_78039_h;
            } else if (profile.isItem()) {
                tab = ItemGroup.field_78026_f;
            } else {
                tab = ItemGroup.field_78030_b;
            }
        }
        return tab;
    }

    /**
     * Returns the override tab if set, otherwise the distinct non-null supplied tabs.
     */
    public static final Collection<ItemGroup> getTabs(ItemGroup... requiredTabs) {
        List<ItemGroup> tabs = new ArrayList<ItemGroup>();
        if (_tabToRuleThemAllInstance != null) {
            tabs.add(_tabToRuleThemAllInstance);
        } else if (requiredTabs != null) {
            // Keeps first-seen order while skipping nulls and repeats; for example, (A, null, A,
            // B) gives [A, B]. A null array gives an empty list.
            for (ItemGroup tab : requiredTabs) {
                if (tab == null || tabs.contains(tab)) continue;
                tabs.add(tab);
            }
        }
        return tabs;
    }

    /**
     * Returns the profile's recipe id suffixed with "_x" and the level, or null
     * if the profile has no recipe id.
     */
    public static final String getSuperblockForgeId(HcbProfile profile, int level) {
        final String recipeid = profile.recipeid();
        if (recipeid != null) {
            // For recipe id "cobble" and level 3, this yields "cobble_x3".
            return recipeid+"_x"+level;

        } else {
            return null;
        }
    }

    /**
     * Applies simplistic 'flammability statistics' to supplied target object.
     */
    @SuppressWarnings("deprecation")
    public static final void setFlammabilityFrom(@Nonnull Block likeBlock, IFlammable to, boolean derivative) {
        final Material m = likeBlock.func_176223_P().func_185904_a();

        int encouragement;
        // A plain superblock passes on its own fire values. A derivative keeps the flammability
        // but spreads fire four times faster, so speed 5 becomes 20.
        if (likeBlock instanceof HcbPlainBlock) {
            encouragement = ((HcbPlainBlock)likeBlock)._firespreadspeed;
            if (derivative) encouragement *= 4;
            to.setFireinfo(((HcbPlainBlock)likeBlock)._flammability, encouragement);

        } else if (m == Material.field_151575_d || m == Material.field_215713_z) {
            encouragement = 5;
            if (derivative) encouragement *= 4;
            to.setFireinfo(5, encouragement);

        } else if (m == Material.field_151593_r || m == Material.field_151580_n) {
            to.setFireinfo(20, 60);
        }
    }

    /**
     * Marks the target as a fire source if the like-block is one.
     */
    public static final void setFireinfoFrom(@Nonnull Block likeBlock, HcbPlainBlock to) {
        // Only ever sets the flag to true; a non-matching like-block leaves any earlier value in
        // place.
        if (likeBlock == Blocks.field_150424_aL || likeBlock == Blocks.field_196814_hQ) to._firesource = true;
    }

    /**
     * Registers the item, tracking multi-colored items for color handlers.
     */
    @SuppressWarnings("unchecked")
    public static final <T> T autoregisterItem(Item item, String oid) {
        // The return value is cast unchecked to whatever T the caller expects, so a mismatch shows
        // up as a ClassCastException at the call site.
        if (item instanceof IMultiColored) ModItems.itemcolorInstances.add(item);
        return (T)IniRegistries.autoregisterItem("superblocks",item,oid);
    }

    public static final void autoregisterBlockItem(BlockItem blokitem, String oid) {
        IniRegistries.autoregisterBlockItem("superblocks",blokitem,oid);
    }

    public static final Block autoregisterBlock(Block blok, String oid, @Nullable Item.Properties ip) {
        if (blok instanceof INonSolidBlock) ModItems.nonsolidInstances.add(blok);
        return IniRegistries.autoregisterBlock("superblocks",blok,oid,ip);
    }

    public static final Item getItemFromBlock(Block block) {
        return IniRegistries.getItemFromBlock("superblocks",block);
    }

}
