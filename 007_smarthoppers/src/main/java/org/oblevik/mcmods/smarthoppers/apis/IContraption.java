package org.oblevik.mcmods.smarthoppers.apis;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

/**
 * Provides basic specs for a contraption (Hopper or hopper-like). Does not 
 * include graphical (mesh) or textural &quot;look&quot; specifics, just the 
 * characteristic qualities that a user might need to consider when evaluating 
 * a contraption instance.
 */
public interface IContraption {

    /**
     * Returns the version of the underlying contraption specifications.
     */
    int getContraptionVersion();

    /** Just a tag used to quickly distinguish contraption generics. */
    public enum GeneralType {
        /**
         * A contraption may carry more than one of these, since the getter returns an array.
         */
        HOPPER, WORKBENCH, FORGE, DISPENSER, DISPOSAL, VAULT
    };

    /** 
     * Returns an array of tags describing the general categorical type(s) of 
     * the contraption.
     */
    GeneralType[] getContraptionGeneralType();

    /**
     * Returns the location in the game where the target contraption is installed.
     */
    BlockPos getContraptionPos();

    /**
     * Returns the game orientation of the contraption.
     */
    EnumFacing getContraptionFacing();

    /**
     * Returns the game item used to install this contraption.
     */
    ItemStack getContraptionItem();

}
