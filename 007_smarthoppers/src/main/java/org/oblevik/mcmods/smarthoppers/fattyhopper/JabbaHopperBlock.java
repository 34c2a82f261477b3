/*
 * Defines the Jabba hopper block. The constructor passes GUIID.JABBA_HOPPER to ContraptionBlock,
 * sets the anvil sound, and then autoregisters. The overrides name JabbaHopperTileEntity for
 * registration, create one per call, and install JabbaHopperGuiHandler.
 */
package org.oblevik.mcmods.smarthoppers.fattyhopper;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/*
 * Jabba (monster) hopper block model; super-sized all-in-one
 * vacuum that has huge unsorted inventory.
 */
public final class JabbaHopperBlock extends ContraptionBlock {

    public JabbaHopperBlock() {
        super(GUIID.JABBA_HOPPER);
        // Passes MinecraftGlue.Block_soundType_Anvil to func_149672_a before autoregister runs.
        func_149672_a(MinecraftGlue.Block_soundType_Anvil);
        autoregister();
    }

    /**
     * Returns a new JabbaHopperTileEntity every call; world and meta go unused.
     */
    public TileEntity func_149915_a(World world, int meta) {
        return new JabbaHopperTileEntity();
    }
    
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>)JabbaHopperTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
        JabbaHopperGuiHandler.autoregister();
    }
}
