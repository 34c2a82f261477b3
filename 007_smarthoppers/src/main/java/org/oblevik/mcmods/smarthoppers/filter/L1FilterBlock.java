package org.oblevik.mcmods.smarthoppers.filter;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Block for SmartHopper 'Tier I Filter' in standard release.
 * 
 * @see ContraptionBlock Base class of SmartHopper Contraptions definitions
 */
public final class L1FilterBlock extends ContraptionBlock {

    public L1FilterBlock() {
        super(GUIID.T1FILTER);
        autoregister();
    }

    @Override
    public TileEntity func_149915_a(World world, final int md_unused) {
        // Each call returns a new L1FilterTileEntity, which lays out 14 stacks: the card, four
        // flow-through and nine filtered.
        return new L1FilterTileEntity();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>)L1FilterTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
        L1FilterGuiHandler.autoregister();
    }

}
