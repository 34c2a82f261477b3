/*
 * Contract for template cards that report, per stack, a type, type id, card id, input and output
 * stacks and a UI tip string; NO_TYPE and NO_ID are shared string constants.
 */
package org.oblevik.mcmods.smarthoppers.core;

import net.minecraft.item.ItemStack;

public interface ITemplateCard  extends IUiTipper {

    String NO_TYPE = "\\";
    String NO_ID = "/";

    String getTemplateType(ItemStack subject);

    String getTemplateTypeId(ItemStack subject);

    String getCardId(ItemStack subject);

    ItemStack getTemplateInputs(ItemStack subject);

    ItemStack getTemplateOutput(ItemStack subject);

    String getUiTip(ItemStack subject);

}
