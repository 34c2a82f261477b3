/*
 * Derives both stack size and crafting-container behaviour from one infinite flag, and reads or
 * creates instruction data on stacks through the shared Instructions helper under the styledblocks
 * name.
 */
package org.oblevik.mcmods.styledblocks.items;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

import org.oblevik.mcmods.lib.Instructions;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.styledblocks.StbConfig;

/**
 * Base class for all instruction holder items. They store state as
 * instruction nbt data. Infinite holders stack to one and are returned
 * as their own container item.
 * <br><br>
 * <em>REQUIRES SIDED: NONE</em>
 */
public abstract class InstructionItem extends ModItem {
    protected InstructionItem(String oid, boolean infinite) {
        // Infinite holders stack to one; finite ones use the vanilla maximum.
        super(oid,newproperties().func_200917_a(infinite ? 1 : SharedGlue.VANILLA_MAX_STACK_SIZE()));
        _infinite = infinite;
    }
    protected InstructionItem(String oid) {
        this(oid,true);
    }
    protected InstructionItem(String oid, boolean infinite, Item.Properties ip) {
        // Here the caller's properties are used as given, so the stack limit is not tied to the
        // flag.
        super(oid,ip);
        _infinite = infinite;
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
        return _infinite;
    }
    
    @Override
    public ItemStack getContainerItem(ItemStack stack) {
        ItemStack out = ItemStack.field_190927_a;
        // A one-item copy comes back after crafting so an infinite holder is never used up; finite
        // ones leave an empty stack.
        if (_infinite) out = ItemStacks.copy1(stack);
        return out;
    }
    
    @Override
    public boolean isHiddenByDefault() {
        // Hidden whenever the config leaves out the style catalog.
        return super.isHiddenByDefault() || (!StbConfig.includeStyleCatalog());
    }

    /// PROTECTED ////////////////
    
    protected final boolean _infinite;
    
    static protected final @Nullable CompoundNBT getInstr_(ItemStack stack) {
        return Instructions.get(stack);
    }

    static protected final CompoundNBT newInstr_(ItemStack stack, byte version) {
        // Versions must be positive; the assert is checked only with assertions enabled.
        assert version>0;
        return Instructions.create(stack,version,"styledblocks");
    }
}
