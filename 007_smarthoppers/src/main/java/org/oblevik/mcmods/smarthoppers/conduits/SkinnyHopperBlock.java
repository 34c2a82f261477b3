/*
 * Block for the plain skinny hopper. It creates SkinnyHopperTileEntity instances, reports that
 * class for registration, and installs SkinnyHopperGuiHandler when the base asks.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class SkinnyHopperBlock extends ContraptionBlock
{
    public SkinnyHopperBlock() { 
        super(GUIID.SKINNY_HOPPER); 
        // Hardness 2.0 and blast resistance 6.0, the same values the fast variant uses.
        func_149711_c(2.0F).func_149752_b(6.0F);
        autoregister();
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new SkinnyHopperTileEntity();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>)SkinnyHopperTileEntity.class;
    }

    @Override
    protected void installGuiHandler() { SkinnyHopperGuiHandler.autoregister(); }

}
