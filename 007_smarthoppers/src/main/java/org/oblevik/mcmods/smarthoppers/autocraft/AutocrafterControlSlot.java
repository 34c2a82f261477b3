/*
 * Limits what a crafter's control slot accepts. A stack must first pass the base check for the
 * CONVERSION category, and its instruction item count must not exceed the limit given by the
 * container. When strict craft recipes are on in the config, the instructions must also resolve to
 * a produced item.
 */
package org.oblevik.mcmods.smarthoppers.autocraft;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.stamper.NamedInstructions;

public final class AutocrafterControlSlot extends ContraptionControlSlot
{
    /**
     * Read once at construction, so a later config change does not affect slots that already
     * exist.
     */
    private final boolean _anal_Flag;
    /**
     * The containers pass 8 for the autocrafter and 4 for the light crafter.
     */
    private final int _max_ingredient_count;

    AutocrafterControlSlot(Container container, IInventory crafter, int index, int xpos, int ypos, int max_ingredients) {
        super(container, crafter, index, xpos, ypos, ISmartHoppersRegistrar.Category.CONVERSION, true);
        _max_ingredient_count = max_ingredients;
        _anal_Flag = SmartHoppersConfig.getInstance().isStrictCraftRecipes();
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // The checks run in order and stop at the first failure; for example, a stack with an item
        // count of 5 can pass the base check in a light crafter (limit 4) but is still rejected.
        boolean ok = super.func_75214_a(stack);
        if (ok) ok = (NamedInstructions.getItemCount(stack) <= _max_ingredient_count);
        if (ok && _anal_Flag) ok = (NamedInstructions.getItemProduced(stack, true) != null); 
        return ok;
    }
}
