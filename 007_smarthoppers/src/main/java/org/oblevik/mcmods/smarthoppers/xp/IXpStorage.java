package org.oblevik.mcmods.smarthoppers.xp;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

/**
 * Container Item (or TileEntity/Entity) having some controllable amount of accessible XP.
 */
public interface IXpStorage {
    /**
     * Gets the amount of XP currently accessible "in" something.
     * <p>
     * The storage parameter may be null and may be ignored if not applicable to the given implementation.
     *</p>
     */
    public float getXp(@Nullable ItemStack storage, boolean dryrun);
}
