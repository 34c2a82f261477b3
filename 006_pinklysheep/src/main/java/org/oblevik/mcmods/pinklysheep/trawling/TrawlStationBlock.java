/*
 * Defines the trawl station machine block, built the same way as the auto fisher: wooden material
 * and sound, harvested with an axe at wood level, backed by a TrawlStationTileEntity, and opening
 * the trawl station screen when used.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyMachineBlock;
import org.oblevik.mcmods.pinklysheep.runtime.PinklyGuiHandler;

/**
 * The trawl station: sunk in water, it nets catches into its outputs and packs them in crates.
 */
public class TrawlStationBlock extends PinklyMachineBlock {

    public TrawlStationBlock() {
        super("trawl_station", MinecraftGlue.Material_wood, TrawlStationTileEntity.class);
        func_149672_a(MinecraftGlue.Block_soundType_Wood);
        setHarvestLevel(AXE, WOOD_LEVEL);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        // A fresh tile entity per block; the world and meta arguments are ignored.
        return new TrawlStationTileEntity();
    }

    @Override
    protected void openGui(EntityPlayer player, World world, BlockPos pos) {
        PinklyGuiHandler.openTrawlStationGui(player, world, pos);
    }
}
