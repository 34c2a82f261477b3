package org.oblevik.mcmods.styledblocks;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

/**
 * A style definition: either a block variation or a batch recipe.
 */
public interface IStyle {

    /**
     * The style's type.
     */
    String getType();

    /**
     * Optional type id; null by default.
     */
    default @Nullable String getTypeId() { return null; }

    /**
     * The style's id.
     */
    String getId();

    /**
     * The style's inputs.
     */
    ItemStack getInputs();

    /**
     * The style's output.
     */
    ItemStack getOutput();

    /**
     * Optional display name; null by default.
     */
    default @Nullable ITextComponent getDisplayName() { return null; }

    /**
     * Optional user interface tip; null by default.
     */
    default @Nullable ITextComponent getUiTip() { return null; }

    /**
     * The style's family key.
     */
    String getFamily();
}
