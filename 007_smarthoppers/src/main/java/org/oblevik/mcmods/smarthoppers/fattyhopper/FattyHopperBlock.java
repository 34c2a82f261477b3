/*
 * Defines the fatty hopper block. The constructor hands GUIID.FATTY_HOPPER to ContraptionBlock and
 * then calls autoregister. The overrides name the tile entity class to register, build that
 * entity, and register the matching GUI handler.
 */
package org.oblevik.mcmods.smarthoppers.fattyhopper;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/*
 * Fat hopper block model.
 */
public final class FattyHopperBlock extends ContraptionBlock {

    public FattyHopperBlock() {
        super(GUIID.FATTY_HOPPER);
        autoregister();
    }

    /**
     * Returns a new FattyHopperTileEntity on every call and reads neither world nor meta.
     */
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new FattyHopperTileEntity();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>)FattyHopperTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
        FattyHopperGuiHandler.autoregister();
    }
}
