package org.oblevik.mcmods.styledblocks.items;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.oblevik.mcmods.styledblocks.MinecraftGlue;
import org.oblevik.mcmods.styledblocks.ModItem;

/**
 * Abstract base class for items that store recipe instructions of
 * some kind and which use the versioned instructions format.
 */
public abstract class InstructionItem extends ModItem {

    protected InstructionItem(String oid, boolean hidden) {
        super(oid, hidden);
    }
    
    /**
     * Creates the versioned instruction tag on the stack. Versions start at 1, so a zero or
     * negative version trips the assertion when assertions are enabled.
     */
    protected static final NBTTagCompound newInstr_(ItemStack stack, byte currentVersion) {
        assert currentVersion>0;
        return MinecraftGlue.Instructions.create(stack, currentVersion, "styledblocks"); 
    }
    
    protected static final NBTTagCompound getInstr_(ItemStack stack) { 
        return MinecraftGlue.Instructions.get(stack); 
    }
}
