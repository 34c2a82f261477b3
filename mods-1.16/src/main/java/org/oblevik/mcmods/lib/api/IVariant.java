package org.oblevik.mcmods.lib.api;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;

/**
 * One member of a group of item variants, such as the colors of a dye.
 */
public interface IVariant {
    /**
     * The id of the group the variant belongs to.
     */
    String gid(Object context);

    /**
     * The variant's own id within its group.
     */
    @Nonnull
    String varid();

    /**
     * One stack of every member of the group.
     */
    @Nonnull
    List<ItemStack> copyOfAllVariantMembers();
}
