/*
 * Defines the disposal block, which passes the disposal GUI id to the shared contraption base,
 * self-registers, and gives each placed block its own DisposalTileEntity.
 */
package org.oblevik.mcmods.smarthoppers.disposal;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class DisposalBlock extends ContraptionBlock {

    public DisposalBlock() {
        super(GUIID.DISPOSAL);
        autoregister();
    }

    public TileEntity func_149915_a(World world, int meta) {
        return new DisposalTileEntity();
    }

    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        // Unchecked cast: whatever T the caller infers, the class object returned is always
        // DisposalTileEntity.
        return (Class<T>) DisposalTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
        DisposalGuiHandler.autoregister();
    }
}
