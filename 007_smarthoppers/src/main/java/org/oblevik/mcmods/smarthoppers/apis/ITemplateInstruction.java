package org.oblevik.mcmods.smarthoppers.apis;

import net.minecraft.item.ItemStack;

/** 
 * Contracts an individual instruction fragment corresponding to a single primary 
 * output from a &quot;template fabrication&quot; formula.
 */
public interface ITemplateInstruction {

    /** Value used to signify a non-type. */
    String NO_TYPE = "\\";
    /** Value used to signify a non-id. */
    String NO_ID = "/";

    /** Returns the &quot;type&quot; of the template instruction set. */
    String getType();

    /** 
     * Returns the &quot;type family&quot; of the template instruction set.
     */
    String getTypeId();

    /** Returns the instruction's unique id. */
    String getId();

    /** Returns the inputs needed to make the current set of {@linkplain #getOutput products}. */
    ItemStack getInputs();

    /** Returns the game item output from the fabrication template instructions set. */
    ItemStack getOutput();

    /** Returns the display name for this recipe. */
    String getDisplayName();

    /** Returns the UI tip for this recipe. */
    String getUiTip();

}
