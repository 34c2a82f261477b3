/*
 * Registers the squirmy farm box as a wooden machine block that needs an axe to harvest, makes a
 * fresh SquirmyFarmTileEntity for each placed block, and opens the squirmy farm screen when used.
 */
package org.oblevik.mcmods.pinklysheep.squirmyfarm;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyMachineBlock;
import org.oblevik.mcmods.pinklysheep.runtime.PinklyGuiHandler;

/**
 * The squirmy farm box: grows a squirmy mass on growth medium fed into it.
 */
public class SquirmyFarmBlock extends PinklyMachineBlock {

    public SquirmyFarmBlock() {
        super("squirmy_farmbox", MinecraftGlue.Material_wood, SquirmyFarmTileEntity.class);
        func_149672_a(MinecraftGlue.Block_soundType_Wood);
        setHarvestLevel(AXE, WOOD_LEVEL);
    }

    /**
     * Every block gets its own new farm tile entity, and the metadata value plays no part in it.
     */
    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new SquirmyFarmTileEntity();
    }

    @Override
    protected void openGui(EntityPlayer player, World world, BlockPos pos) {
        PinklyGuiHandler.openSquirmyFarmBoxGui(player, world, pos);
    }
}
