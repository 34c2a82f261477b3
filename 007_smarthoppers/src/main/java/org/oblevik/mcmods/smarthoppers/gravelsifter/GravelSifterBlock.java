/*
 * Block type for the gravel sifter: the constructor binds it to GUIID.GRAVEL_SIFTER and calls
 * autoregister(). Its tile entities are GravelSifterTileEntity instances, and its GUI is wired by
 * registering GravelSifterGuiHandler.
 */
package org.oblevik.mcmods.smarthoppers.gravelsifter;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class GravelSifterBlock extends ContraptionBlock {

    public GravelSifterBlock() {
        super(GUIID.GRAVEL_SIFTER);
        autoregister();
    }

    /**
     * World and meta are not read; each call yields a new tile entity.
     */
    public TileEntity func_149915_a(World world, int meta) {
        return new GravelSifterTileEntity();
    }

    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>) GravelSifterTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
        GravelSifterGuiHandler.autoregister();
    }

}
