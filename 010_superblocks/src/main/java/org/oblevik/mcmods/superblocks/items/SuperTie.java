/*
 * Defines tie items that stack only to one and, when the config allows unlimited crafting, return
 * a fresh copy to the crafting grid with the original's display name. The static setup methods
 * build three instances into ModItems when superblocks are enabled. They then register the
 * instances under the ordinary tie dictionary ids, add the bark tie as uncommon fishing loot, and
 * add an autocraft recipe for the iron tie. The later setup methods return early when their
 * instance is missing, so makeObjects must run first.
 */
package org.oblevik.mcmods.superblocks.items;

import java.util.List;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.loot.Loot;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainItem;
import org.oblevik.mcmods.superblocks.common.HcbProfile;

/**
*** Tie that is left behind after crafting when unlimited crafting is allowed.
**/
@SuppressWarnings("WeakerAccess")
public final class SuperTie extends HcbPlainItem {

    /**
     * The config singleton is read on every call, so a change to the setting applies without
     * recreating the items.
     */
    private static final boolean isUnlimitedCraftingAllowed() {
        return HcbConfig.getInstance().isUnlimitedCraftingAllowed();
    }

    /**
     * The stack size of 1 is set through the item properties and also enforced by
     * getItemStackLimit.
     */
    SuperTie(HcbProfile profile, int type) {
        super(profile,false,ModItems.newproperties().func_200917_a(1));
        inGroup("tie");
    }

    // Item override
    @Override
    public int getItemStackLimit(final ItemStack item) {
        return 1;
    }

    // Item override
    @Override
    public boolean hasContainerItem(final ItemStack stack) {
        // The item check keeps this from answering true for stacks of other items.
        return isUnlimitedCraftingAllowed() 
               && stack.func_77973_b()==this; 
    }
    
    // Item override
    @Override
    public ItemStack getContainerItem(final ItemStack stack) {
        // When unlimited crafting is off, this returns an empty stack, so the tie is used up by
        // the recipe.
        if (!hasContainerItem(stack))
            return ItemStack.field_190927_a; 
        ItemStack out = new ItemStack(this);
        // Carry the original's display name over to the returned tie
        ItemStacks.copyDisplayName(stack,out);
        return out;
    }

    public static final void makeObjects(final HcbConfig config) {
        // When superblocks are disabled, the three fields stay unset and the other setup methods
        // return early.
        if (!config.areSuperblocksEnabled()) return;
        ModItems.leaf_tie_inf = new SuperTie(HcbOid.Leaf_Tie_Inf,0);
        ModItems.bark_tie_inf = new SuperTie(HcbOid.Bark_Tie_Inf,1);
        ModItems.iron_tie_inf = new SuperTie(HcbOid.Iron_Tie_Inf,2);
    }

    public static final void addDictionaryEntries(final HcbConfig config) {
        // Only the leaf instance is checked, because makeObjects creates all three together.
        if (!config.areSuperblocksEnabled() || ModItems.leaf_tie_inf==null)
            return;

        ItemStack leaf_tie = new ItemStack(ModItems.leaf_tie_inf);
        ItemStack bark_tie = new ItemStack(ModItems.bark_tie_inf);
        ItemStack iron_tie = new ItemStack(ModItems.iron_tie_inf);

        HcbOid.Leaf_Tie.registerOreWith(leaf_tie); //use normal tie id regardless of which type is infinite
        HcbOid.Bark_Tie.registerOreWith(bark_tie);
        // Higher ties are also registered under lower ids. Bark counts as leaf, and iron counts as
        // both bark and leaf, so a recipe asking for a leaf tie accepts any of the three.
        HcbOid.Leaf_Tie.registerOreWith(bark_tie);
        HcbOid.Iron_Tie.registerOreWith(iron_tie);
        HcbOid.Bark_Tie.registerOreWith(iron_tie);
        HcbOid.Leaf_Tie.registerOreWith(iron_tie);
    }

    public static final void addLootEntries(final HcbConfig config) {
        if (!config.areSuperblocksEnabled() || ModItems.bark_tie_inf==null)
            return;
        // Of the three, only the bark tie is added as fishing loot.
        Loot.addFishedUpUncommon("superblocks",HcbOid.Bark_Tie_Inf.lootid(),ModItems.bark_tie_inf);
    }
    
    public static final void addRecipes(final HcbConfig config, List<AutocraftRecipe> autocraftables) {
        if (autocraftables==null || ModItems.iron_tie_inf==null)
            return;
        AutocraftRecipe.add(autocraftables,3,HcbOid.Iron_Tie_Inf.fmlid(),new ItemStack(ModItems.iron_tie_inf));
    }
}
