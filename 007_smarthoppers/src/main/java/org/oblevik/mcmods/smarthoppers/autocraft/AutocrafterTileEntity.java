/*
 * Tile entity for the autocrafter. It reuses the light crafter tile entity under the CRAFTER id,
 * opens an AutocrafterContainer for the player, and declares its own slot configuration.
 */
package org.oblevik.mcmods.smarthoppers.autocraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Tile entity for the autocrafter contraption.
 */
public final class AutocrafterTileEntity extends LightCrafterTileEntity
{
    public AutocrafterTileEntity() { super(GUIID.CRAFTER); }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new AutocrafterContainer(playerInventory, this, player);
    }

    @Override
    protected void defineSlotConfiguration(GUIID oid) {
        // The first two values, 18 and 8, match the container's 18 contraption slots and its
        // ingredient limit of 8.
        defineSlotConfiguration(18,8,1,6,9,3,15);
    }
}
