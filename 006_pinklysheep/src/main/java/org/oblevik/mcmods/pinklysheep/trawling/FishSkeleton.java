/*
 * One item whose metadata selects the skeleton kind, reusing the vanilla fish-type metadata values
 * for cod, salmon, pufferfish and clownfish. The render metas and render names are parallel arrays
 * matched by index. The creative tab lists the same four variants. addDictEntries registers every
 * render meta under the "fishbone" ore name, so it needs PinklyItems.fish_skeleton to already hold
 * this item.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemFishFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * Single fish skeleton item with metadata specifying
 * the kind of skeleton.
 */
public final class FishSkeleton extends PinklyItem implements IMultiTextured {

    private static final String _OID = "fish_skeleton";

    public FishSkeleton() {
        super(_OID, false);
        // Marks the item as having subtypes, so stacks with different metadata stay distinct
        // variants.
        func_77627_a(true);
        // No durability, so metadata only ever selects the variant.
        func_77656_e(0);
        autoregister();
    }

    // IMultiTextured
    //
    @Override public final int[] getInventoryRenderingMetas() {
        // Order matters: index i here pairs with index i of getInventoryRenderingNames, so
        // SALMON's meta gets the "unknown" model and CLOWNFISH's gets "partial".
        return new int[] { ItemFishFood.FishType.COD.func_150976_a(),
            ItemFishFood.FishType.SALMON.func_150976_a(), ItemFishFood.FishType.PUFFERFISH.func_150976_a(),
            ItemFishFood.FishType.CLOWNFISH.func_150976_a() };
    }

    @Override public final String[] getInventoryRenderingNames() {
        final String resource = "pinklysheep:fish_skeleton_";
        return new String[] { resource+"generic",resource+"unknown",resource+"puffer",resource+"partial" };
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        // Fills the list only when asked for a tab this item belongs to.
        if (this.func_194125_a(tab)) {
            subItems.add(new ItemStack(this, 1, ItemFishFood.FishType.COD.func_150976_a()));
            subItems.add(new ItemStack(this, 1, ItemFishFood.FishType.SALMON.func_150976_a()));
            subItems.add(new ItemStack(this, 1, ItemFishFood.FishType.PUFFERFISH.func_150976_a()));
            subItems.add(new ItemStack(this, 1, ItemFishFood.FishType.CLOWNFISH.func_150976_a()));
        }
    }

    static final void addDictEntries() {
        // Reuses the render metas so every shown variant gets an ore entry; the cast fails if the
        // registered instance is not a FishSkeleton.
        for(int meta:((FishSkeleton)PinklyItems.fish_skeleton).getInventoryRenderingMetas()) {
            OreDictionary.registerOre("fishbone", new ItemStack(PinklyItems.fish_skeleton,1,meta));
        }
    }

}
