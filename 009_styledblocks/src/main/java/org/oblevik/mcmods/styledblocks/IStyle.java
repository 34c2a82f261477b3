/*
 * A style recipe seen through read-only accessors for its identity, family, input and output
 * stacks and display text, and also typed as a smart hoppers template instruction.
 */
package org.oblevik.mcmods.styledblocks;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Optional;

import org.oblevik.mcmods.smarthoppers.apis.ITemplateInstruction;

/**
 * Base contract for a style recipe. 
 * 
 */
@Optional.InterfaceList({
            // Forge strips this interface from the type when the smart hoppers mod is not loaded.
            @Optional.Interface(modid = HC.SmH_ID, iface = "org.oblevik.mcmods.smarthoppers.apis.ITemplateInstruction")
})
public interface IStyle extends ITemplateInstruction {

    String getType();
    String getTypeId();
    String getId();
    int getFamily();
    ItemStack getInputs();
    ItemStack getOutput();
    String getDisplayName();
    String getUiTip();
}
