/*
 * Defines the hungry hopper block. The constructor passes GUIID.HUNGRY_HOPPER to ContraptionBlock
 * and then calls autoregister. The overrides name HungryHopperTileEntity as the class to register,
 * create one per call, and register HungryHopperGuiHandler.
 */
package org.oblevik.mcmods.smarthoppers.fattyhopper;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/*
 * Hungry hopper block model. Similar to Fatty but will
 * auto-pull items from nearby inventories.
 */
public final class HungryHopperBlock extends ContraptionBlock {

    public HungryHopperBlock() {
        super(GUIID.HUNGRY_HOPPER);
        autoregister();
    }

    /**
     * Builds a fresh HungryHopperTileEntity each time and ignores world and meta.
     */
    public TileEntity func_149915_a(World world, int meta) {
        return new HungryHopperTileEntity();
    }
    
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>)HungryHopperTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
        // Runs through the installGuiHandler hook so this block's GUI id gets its handler in the
        // dispatcher.
        HungryHopperGuiHandler.autoregister();
    }
}
