/*
 * Tells JEI how vanilla crafting-category recipes move into a crafting container. The container
 * itself reports, through CraftTableContainer, which slots form the grid and which slots supply
 * ingredients. One instance serves one container class.
 */
package org.oblevik.mcmods.smarthoppers.integration.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableContainer;

public class WorkbenchTransferHelper<C extends Container> implements IRecipeTransferInfo<C> {
    
	private final Class<C> _containerClass;

    WorkbenchTransferHelper(Class<C> containerClass) {
        _containerClass = containerClass;
    }
    
    @Override
    public Class<C> getContainerClass() {
        return _containerClass;
    }


    @Override
    public boolean canHandle(C container) {
        // Accepts every container of the bound class without checking its state.
        return true;
    }

    @Override
    public String getRecipeCategoryUid() {
        return "minecraft.crafting";  //VanillaRecipeCategoryUid.CRAFTING
    }


    @Override
    public List<Slot> getRecipeSlots(C container) {
        final List<Slot> slots = new ArrayList<>();
        ((CraftTableContainer)container).addWorkbenchJEICraftingMatrixSlots(slots);
        return slots;
    }

    @Override
    public List<Slot> getInventorySlots(C container) {
        final List<Slot> slots = new ArrayList<>();
        ((CraftTableContainer)container).addWorkbenchJEIInventorySupplySlots(slots);
        return slots;
    }
}
