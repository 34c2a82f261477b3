/*
 * Registers this mod's items and crafting tables with JEI. Loot pouches are hidden from the
 * ingredient list, and template and instruction cards get info pages under translation keys. Two
 * crafting containers get recipe transfer handlers through WorkbenchTransferHelper.
 */
package org.oblevik.mcmods.smarthoppers.integration.jei;

import java.util.ArrayList;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.JEIPlugin;
import mezz.jei.api.ingredients.IIngredientBlacklist;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.deluxetable.DeluxeCrafterContainer;
import org.oblevik.mcmods.smarthoppers.linetable.LineCrafterContainer;

@JEIPlugin
public class SmartHoppersJeiPlugin implements IModPlugin {

    /**
     * Metadata given to stacks of items for which either of the two flags checked in items()
     * holds, so that one stack stands for every variant; all other items get metadata 0.
     */
    private static final int _ANY_TYPE              = 32767;
	
    /**
     * Appends one single-item stack for each given item to oldlist, or to a new list when oldlist
     * is null, and returns that list.
     */
    private ArrayList<ItemStack> items(ArrayList<ItemStack> oldlist, Item... items) {
        final ArrayList<ItemStack> list = oldlist!=null ? oldlist : new ArrayList<>();
        for (final Item item : items) {
            list.add(new ItemStack(item,1,((item.func_77614_k() || item.func_77645_m())?_ANY_TYPE:0)));
        }
        return list;
    }
    
	@Override
	public void register(IModRegistry jei) {
        final Class<ItemStack> IC = ItemStack.class;
        final IIngredientBlacklist bl = jei.getJeiHelpers().getIngredientBlacklist();

        // Each loot pouch is hidden as a plain single stack of that item.
        Contraptions.loot_pouches.forEach(pouch->bl.addIngredientToBlacklist(new ItemStack(pouch)));

        ArrayList<ItemStack> items = items(null,Contraptions.template_card);
        jei.addIngredientInfo(items, IC, "jei.hord_template_cards");

        items = items(null,Contraptions.instruction_card);
        jei.addIngredientInfo(items, IC, "jei.hord_instruction_cards");

        // Both crafting tables share one helper type, each bound to its own container class.
        jei.getRecipeTransferRegistry().addRecipeTransferHandler(new WorkbenchTransferHelper<>(LineCrafterContainer.class));
        jei.getRecipeTransferRegistry().addRecipeTransferHandler(new WorkbenchTransferHelper<>(DeluxeCrafterContainer.class));
	}

}
