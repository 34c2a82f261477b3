package org.oblevik.mcmods.smarthoppers.debugging;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Contraption block that relies on common base class's inventory
 * management and introspection capabilities support for debugging
 * contraption new features or capabilities.
 */
public final class DebugHopperBlock extends ContraptionBlock {


    public DebugHopperBlock() {
        super(GUIID.DEBUG_HOPPER);
    }


    /**
     * Every placement gets a fresh tile entity, and meta is not used.
     */
    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new DebugHopperTileEntity();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        // A raw cast is needed because a class literal cannot be typed to the caller's T.
        return (Class) DebugHopperTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
        // This registers the handler that answers for GUIID.DEBUG_HOPPER.
        DebugHopperGuiHandler.autoregister();
    }
}
