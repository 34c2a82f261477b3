/*
 * Block for the fast skinny hopper. It creates SkinnyFastHopperTileEntity instances, reports that
 * class for tile entity registration, and installs the fast hopper's GUI handler when the base
 * asks.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class SkinnyFastHopperBlock extends ContraptionBlock
{
    public SkinnyFastHopperBlock() { 
        super(GUIID.SKINNY_FASTER_HOPPER); 
        // Hardness 2.0 and blast resistance 6.0 are set in a chain before the base
        // autoregistration runs.
        func_149711_c(2.0F).func_149752_b(6.0F);
        autoregister();
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new SkinnyFastHopperTileEntity();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>)SkinnyFastHopperTileEntity.class;
    }

    @Override
    protected void installGuiHandler() { SkinnyFastHopperGuiHandler.autoregister(); }

}
