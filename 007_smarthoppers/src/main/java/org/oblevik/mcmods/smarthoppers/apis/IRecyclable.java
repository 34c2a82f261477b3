package org.oblevik.mcmods.smarthoppers.apis;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

/**
 * Provides an inspection contract for deconstruction and/or &quot;taking
 * product apart&quot;. Makes no assumption by itself about recovery rates or 
 * applicable methods.
 */
public interface IRecyclable {

    /** 
     * If known, returns the individual game items that make up {@code given}
     * or {@code null} if not derivable. The {@code detailed} flag and the
     * optional {@code provider} are interpreted by the implementation.
     */
    @Nullable
    ItemStack[] materials(ItemStack given, boolean detailed, @Nullable IContraption provider);

}
