/*
 * Crafting-table block tied to the instructions craft GUI id and backed by StampCrafterTileEntity,
 * which serves as the registered class and as each new instance created for the world. The
 * constructor registers the block, and installGuiHandler registers its GUI handler.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Note card crafter.
 *
 */
public class StampCrafterBlock extends CraftTableBlock {

    public StampCrafterBlock() {
        super(GUIID.INSTRUCTIONS_CRAFT_TABLE);
        autoregister();
    }

    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>)StampCrafterTileEntity.class;
    }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new StampCrafterTileEntity();
    }
    
    @Override
    protected void installGuiHandler() {
        StampCrafterGuiHandler.autoregister();
    }

}
