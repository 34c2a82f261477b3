package org.oblevik.mcmods.armorunder.recipes;

import java.util.function.BiConsumer;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.xlining.LiquidFeeder;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.recipes.ShapelessRecipeWrapping;

/**
 * Shapeless recipe that fills the liquid feeder of an armor item from
 * fluid supplier items in the grid.
 */
public class FillLiquidFeederRecipe extends ShapelessRecipeWrapping {

    public static final String NAME = ModInfo.rstring("fill_feeder_membrane_shapeless");

    public static final Serializer<FillLiquidFeederRecipe> SERIALIZER = new Serializer<>(FillLiquidFeederRecipe::new);

    public FillLiquidFeederRecipe(ShapelessRecipe from) {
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
    public boolean m_5818_(CraftingContainer grid, Level zone) {
        // The inherited ingredient match is never consulted. Only the feeder and supplier rules
        // below decide.
        boolean match = true;
        if (match) { // evaluate custom matching rules (now)...
            match = false; // enforce a 'one and only one' feeder item
            ItemStack fillee = null;
            int num_suppliers = 0;
            for (int i = 0; i<grid.m_6643_(); ++i) {
                ItemStack next = grid.m_8020_(i);
                if (next.m_41619_()) continue;
                // An item with a feeder always counts as the fillee, even if it could also supply
                // fluid. Exactly one fillee is allowed, suppliers may be any number, and all other
                // stacks are ignored.
                if (LiquidFeeder.present(next)) {
                    if (fillee!=null) return false; // multiple candidates...
                    fillee = next;
                } else if (LiquidFeeder.supplier(next)!=null) {
                    num_suppliers++; // num_suppliers need not be 'one and one only'
                }
            }
            match = (num_suppliers>0 && fillee!=null);
        }
        return match;
    }

    /**
     * Only tank 0 is checked. A missing handler, or a tank already at capacity, cannot take more
     * fluid.
     */
    private static boolean cantFill(IFluidHandlerItem fH) {
        return fH==null || fH.getFluidInTank(0).getAmount()>=fH.getTankCapacity(0);
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess ra) {
        // The no-op tracker is enough here; getRemainingItems runs assemble again with its own
        // tracker to collect leftovers.
        return assemble(new InvWrapper(grid), (i, ifh) -> { }); // ignore supplier tracking
    }

    /**
     * Common logic to fill a feeder item with fluid from the suppliers in the
     * grid; the tracker is told each slot and supplier that was drained.
     */
    public static final ItemStack assemble(IItemHandler grid, BiConsumer<Integer, IFluidHandlerItem> tracker) {
        ItemStack fillee = null;
        IFluidHandlerItem adapter = null;
        for (int i = 0; i<grid.getSlots(); ++i) {
            ItemStack next = grid.getStackInSlot(i);
            if (next.m_41619_() || !LiquidFeeder.present(next)) continue;
            ItemStack one = ItemStacks.copy1(next); // work on a single-item copy
            adapter = LiquidFeeder.adapter(one);
            if (adapter != null) {
                fillee = next;
                // A feeder that yields no adapter is skipped, and the next feeder is tried.
                break; // there is only one allowed in any case...
            }
        }
        // With no usable feeder, or a full tank, the result is the empty stack.
        if (cantFill(adapter) || ItemStacks.shouldIgnore(fillee)) {
            return ItemStack.f_41583_;
        }
        ItemStack recipe_output = ItemStack.f_41583_; // assume failure unless we match on other requirements
        int filled_mB = 0;
        FluidStack added = null;
        for (int i = 0; i<grid.getSlots(); ++i) {
            ItemStack next = grid.getStackInSlot(i); // do not extract yet
            // The fillee is skipped by identity, not by item type.
            if (next.m_41619_() || next==fillee) continue;
            IFluidHandlerItem supplier = LiquidFeeder.supplier(ItemStacks.copy1(next)); 
            if(supplier!=null) {
                if (cantFill(adapter)) { // feeder already full: this supplier is kept as it is
                    tracker.accept(Integer.valueOf(i), supplier);
                    continue;
                }
                // First simulate: drain everything to learn what is available, then ask how much
                // the feeder would take. Only that accepted amount is drained for real.
                FluidStack supplied_fluid = supplier.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE);
                int available_mB = supplied_fluid.getAmount();
                int accepted_mB = adapter.fill(supplied_fluid, IFluidHandler.FluidAction.SIMULATE);
                if (accepted_mB>0) {
                    supplied_fluid = supplier.drain(accepted_mB, IFluidHandler.FluidAction.EXECUTE);
                    // For example, a 250 mB supplier offered to a feeder with 100 mB free may
                    // return nothing on a 100 mB drain. It is then drained in full, and the fill
                    // below takes only the 100 mB that fits.
                    if (supplied_fluid.isEmpty() && available_mB<=250) { // small supplies: drain all of it
                        supplied_fluid = supplier.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.EXECUTE);
                    }
                    if (!supplied_fluid.isEmpty()) {
                        // added is only checked for null, to mark that filling has begun.
                        if (added==null) added = supplied_fluid.copy();
                        filled_mB += adapter.fill(supplied_fluid, IFluidHandler.FluidAction.EXECUTE);
                        // The tracker gets the supplier after its real drain, so its container is
                        // the drained leftover.
                        tracker.accept(Integer.valueOf(i), supplier);
                        // Once the feeder is full, later suppliers are not drained but are still
                        // reported to the tracker, so they are kept.
                    }
                } else if (added!=null) { // a supplier that is not accepted after filling began fails the craft
                    filled_mB = 0;
                    break;
                }
            }
        }
        if (filled_mB>0) {
            // The result is the adapter's container, the filled one-item copy of the feeder.
            recipe_output = adapter.getContainer();
        }
        return recipe_output;
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer grid) {
        // Every slot starts empty. Only slots reported by the tracker get the drained supplier's
        // container, so the feeder and any unreported stacks leave nothing behind.
        NonNullList<ItemStack> out = SharedGlue.emptyNonNullItemStackList(grid.m_6643_());
        assemble(new InvWrapper(grid), (i, ifh) -> {
            ItemStack left = ifh.getContainer();
            if (!left.m_41619_()) out.set(i, left);
        });
        return out;
    }

    @Override
    public NonNullList m_7457_(Container container) {
        return this.getRemainingItems((CraftingContainer)container);
    }

}
