/*
 * Defines a shapeless recipe that empties the fluid held by a liquid feeder membrane when its
 * piece is crafted with sponges. Matching requires exactly one feeder-bearing item and at least
 * one sponge-tagged item. assemble drains a one-item copy of that item through its fluid adapter
 * and returns the drained container. getRemainingItems decides which sponges come back.
 */
package org.oblevik.mcmods.armorunder.recipes;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.xlining.LiquidFeeder;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.item.CarrotsObjects;
import org.oblevik.mcmods.lib.recipes.ShapelessRecipeWrapping;

/**
 * Recipe that dries out a liquid feeder membrane using sponges.
 */
public class DryoutLiquidFeederRecipe extends ShapelessRecipeWrapping {

    public DryoutLiquidFeederRecipe(final ShapelessRecipe from) {
        super(from);
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @Override
    public boolean m_5818_(final CraftingContainer grid, final Level world) {
        ItemStack armorpiece = null;
        int num_sponges = 0;
        for (int i = 0; i < grid.m_6643_(); i++) {
            final ItemStack next = grid.m_8020_(i);
            if (!next.m_41619_()) {
                // A second feeder-bearing item rejects the grid, and other items that are not
                // sponges are ignored.
                if (LiquidFeeder.present(next)) {
                    if (armorpiece != null)   return false;
                    armorpiece = next;
                }
                else if (next.m_204117_(RID.Tags.SPONGES)) {
                    num_sponges++;
                }
            }
        }
        return num_sponges>0 && armorpiece != null;
    }

    private final static boolean cantDryout(final IFluidHandlerItem fH) {
        // Only the first tank is checked, and a missing adapter counts as nothing to dry out.
        return fH==null || fH.getFluidInTank(0).getAmount()==0;
    }
        
    @Override
    public ItemStack m_5874_(final CraftingContainer grid, final RegistryAccess ra) {
        ItemStack armorpiece = null;
        IFluidHandlerItem adapter = null;
        for (int i = 0; i < grid.m_6643_(); i++) {
            final ItemStack next = grid.m_8020_(i);
            if (!next.m_41619_() && LiquidFeeder.present(next)) {
                // The adapter works on the one-item stack from copy1 rather than on the grid
                // stack.
                final ItemStack one = ItemStacks.copy1(next);
                adapter = LiquidFeeder.adapter(one);
                if (adapter != null) {
                    armorpiece = next;
                    break;
                }
            }
        }
        // An empty tank, or an armor piece that ItemStacks says to ignore, gives the empty stack.
        if (cantDryout(adapter) || ItemStacks.shouldIgnore(armorpiece))    return ItemStack.f_41583_;
        ItemStack recipe_output = ItemStack.f_41583_;
        // Integer.MAX_VALUE with EXECUTE drains the whole tank in one call. A result is offered
        // only if some fluid actually left the tank.
        final FluidStack dumped = adapter.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.EXECUTE);
        if (dumped.getAmount()>0) {
            recipe_output = adapter.getContainer();
        }
        return recipe_output;
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(final CraftingContainer grid) {
        final NonNullList<ItemStack> out = SharedGlue.emptyNonNullItemStackList(grid.m_6643_());
        for (int i = 0; i < grid.m_6643_(); i++) {
            final ItemStack what = grid.m_8020_(i);
            // Every slot not handled here, including the feeder piece, stays empty and is
            // therefore consumed.
            if (what.m_150930_(Items.f_41902_) || what.m_150930_(Items.f_41903_)) {
                out.set(i, ItemStacks.copy1(what));    // these items are given back as-is
            } 
            else if (CarrotsObjects.is_tiny_sponge(what)) {
                // A tiny sponge is replaced by one wet tiny sponge.
                out.set(i, CarrotsObjects.wet_tiny_sponge(1));
            }
        }
        return out;
    }
    
    public final static String NAME = ModInfo.rstring("dryout_feeder_membrane_shapeless");
    
    public final static ShapelessRecipeWrapping.Serializer<DryoutLiquidFeederRecipe> SERIALIZER = new ShapelessRecipeWrapping.Serializer<DryoutLiquidFeederRecipe>(DryoutLiquidFeederRecipe::new);
    
}
