/*
 * Registers a ground block that carries a PrimordialPaleosoilTileEntity, with func_149915_a
 * creating one tile for each placed block.
 */
package org.oblevik.mcmods.pinklysheep.ore;

import net.minecraft.block.ITileEntityProvider;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;

/**
 * Primordial paleosoil: its tile slowly weathers the stone, netherrack, end stone, gravel and
 * clay around it toward soil.
 */
public class PrimordialPaleosoilBlock extends PinklyBlock implements ITileEntityProvider {

    public PrimordialPaleosoilBlock() {
        super("paleosoil_block", MinecraftGlue.Material_ground, false);
        field_149758_A = true;
        func_149711_c(1.5F);
        func_149672_a(MinecraftGlue.Block_soundType_Gravel);
        setHarvestLevel(SHOVEL, WOOD_LEVEL);
        // The block is registered before its tile class, which is registered under the same name,
        // paleosoil_block.
        autoregister();
        autoregisterBlockTile(PrimordialPaleosoilTileEntity.class, "paleosoil_block");
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        // Each call returns a new tile, and the metadata argument is ignored.
        return new PrimordialPaleosoilTileEntity();
    }
}
