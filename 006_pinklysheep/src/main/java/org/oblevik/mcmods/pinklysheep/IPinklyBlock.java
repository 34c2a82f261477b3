package org.oblevik.mcmods.pinklysheep;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.properties.IProperty;
import net.minecraft.item.ItemStack;

/**
 * Common extensions to Block we use.
 */
public
interface IPinklyBlock extends Oidable
{
    /**
     * List any properties that do not affect block rendering.
     *
     * @return an array of non-rendering block state properties to ignore or null
     */
    @Nullable IProperty<?>[] getNonRenderingProperties();

    /**
     * Get block unlocalized name according to block meta/state/variant.
     *
     * @param is item stack representation of block
     * @return unlocalized name based on subtype or stack
     */
    @Nonnull
    String getUnlocalizedName(@Nonnull final ItemStack is);
}
