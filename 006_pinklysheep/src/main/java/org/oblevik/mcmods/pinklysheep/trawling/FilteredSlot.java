package org.oblevik.mcmods.pinklysheep.trawling;

import com.google.common.base.Predicate;

import java.util.ArrayList;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyTileContainer;

/**
 * Slot that only accepts items passing a {@link Test}. Empty
 * stacks are always accepted.
 */
@SuppressWarnings({"nls","WeakerAccess"})
public class FilteredSlot extends Slot {

    /**
     * The underlying check to determine if an item is allowed.
     */
    public static abstract class Test implements Predicate<ItemStack> {

        /**
         * May be null. The tests never read it.
         */
        protected final PinklyTileContainer _container;

        public Test(@Nullable PinklyTileContainer container) {
            _container = container;
        }
    }

    /**
     * Returns true if the element is one of
     * those given (wildcard metadata allowed).
     */
    public static final class IsOneOf extends Test {
        private final ArrayList<ItemStack> _list;

        public IsOneOf(@Nullable PinklyTileContainer container, ItemStack ...stacks) {
            super(container);
            _list = new ArrayList<>();
            // The given stacks are kept as references, in order. An empty varargs list makes this
            // test reject every non-empty stack.
            for(ItemStack s : stacks) { _list.add(s); }
        }

        @Override
        public boolean apply(ItemStack input) {
            for(ItemStack allowed : _list) {
                // Non-strict match: an allowed stack with wildcard metadata accepts any damage
                // value. Tag data is not compared.
                if (OreDictionary.itemMatches(allowed, input, false)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Forward 'isItemValidForSlot' check to a dependent {@code IInventory} object
     * which actually handles all the logic.
     */
    public static final class Dependent extends Test {

        private final IInventory _owner;
        private final int _slotindex;

        public Dependent(@Nullable PinklyTileContainer container, @Nonnull IInventory tileInventory, int slotindex) {
            super(container);   //TODO: need to listen/unlisten?
            _slotindex = slotindex;
            _owner = tileInventory;
        }

        @Override
        public boolean apply(ItemStack input) {
            // Uses the owning inventory's isItemValidForSlot for the stored index, which need not
            // be this slot's own index.
            return _owner.func_94041_b(_slotindex, input);
        }
    }

    ////////////////////////////////////////////////////////////////////////

    protected final PinklyTileContainer _myowner;
    protected final Test _mycheck;

    FilteredSlot(PinklyTileContainer container, IInventory tileInventory, int slotIndex, int x, int y, Test test) {
        super(tileInventory, slotIndex, x, y);
        _mycheck = test;
        _myowner = container;
    }

    /**
     * Constructor that only accepts items matching
     * one of the given stacks.
     */
    FilteredSlot(TrawlStationContainer stationContainer, IInventory tileInventory, int slotIndex, int x, int y, ItemStack ...matches) {
        super(tileInventory, slotIndex, x, y);
        _mycheck = new IsOneOf(stationContainer, matches);
        _myowner = stationContainer;
    }

    @Override
    public boolean func_75214_a( ItemStack stack) {
        boolean is = false;
        // Empty stacks pass before the test runs, so a test is never called with an empty stack.
        if (MinecraftGlue.ItemStacks_isEmpty(stack)) is = true;
        else is = _mycheck.apply(stack);
        return is;
    }

}
