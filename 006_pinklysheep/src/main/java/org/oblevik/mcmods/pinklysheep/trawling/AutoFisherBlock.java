/*
 * Defines the auto fisher machine block: wooden material and sound, harvested with an axe at wood
 * level, backed by an AutoFisherTileEntity, and opening the fishing caster screen through
 * PinklyGuiHandler when used.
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
 * The auto fisher: casts the rods put in it and drops the catch beside it.
 */
public class AutoFisherBlock extends PinklyMachineBlock {

    public AutoFisherBlock() {
        super("auto_fisher", MinecraftGlue.Material_wood, AutoFisherTileEntity.class);
        func_149672_a(MinecraftGlue.Block_soundType_Wood);
        setHarvestLevel(AXE, WOOD_LEVEL);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        // Each placed block gets its own new tile entity; the world and meta arguments are not
        // used.
        return new AutoFisherTileEntity();
    }

    @Override
    protected void openGui(EntityPlayer player, World world, BlockPos pos) {
        PinklyGuiHandler.openFishinCasterGui(player, world, pos);
    }
}
