/*
 * Base for items that carry an NBT compound of instructions, with static helpers that read or
 * create it through MinecraftGlue.Instructions. The public helpers screen empty stacks or check
 * their arguments, then delegate to the protected underscore helpers.
 */
package org.oblevik.mcmods.smarthoppers.items;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

public abstract class SmartItem extends PlainItem {

    @Nullable protected final static NBTTagCompound getInstr_(@Nullable ItemStack it) { return MinecraftGlue.Instructions.get(it); }

    protected abstract byte currentVersion();

    @Nonnull protected final static NBTTagCompound newInstr_(@Nonnull ItemStack onstack, final byte version) {
        return MinecraftGlue.Instructions.create(onstack,version);
    }

    public final static boolean hasSmartInstructions(@Nullable final ItemStack onstack) {
        // An empty stack, as MinecraftGlue judges it, yields false without reading any compound.
        return !MinecraftGlue.ItemStacks_isEmpty(onstack) && (getInstr_(onstack)!=null);
    }

    @Nullable public static NBTTagCompound getSmartInstructions(@Nullable final ItemStack onstack) {
        return !MinecraftGlue.ItemStacks_isEmpty(onstack) ? getInstr_(onstack) : null;
    }

    @Nonnull public static NBTTagCompound newSmartInstructions(ItemStack onstack, byte version) {
        Validate.notNull(onstack,"A valid itemstack is required");
        // Zero passes; a negative version makes Validate throw IllegalArgumentException, and a
        // null stack above throws NullPointerException.
        Validate.isTrue(version>=0,"A valid version for instructions is required");
        return newInstr_(onstack,version);
    }

    /**
     * The unstable flag goes straight to PlainItem's two-argument constructor.
     */
    protected SmartItem(SmartItemProfile oid, boolean unstable) { super(oid, unstable); }

}
