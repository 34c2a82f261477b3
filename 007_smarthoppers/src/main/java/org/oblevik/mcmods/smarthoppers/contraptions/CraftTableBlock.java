/*
 * Abstract base block for crafting tables. The constructors put the block in the decorations
 * creative tab and, for wood material only, apply table strength and wood sounds; the one-argument
 * constructor defaults to wood. Breaking the block drops the inventory of a CraftTableTileEntity
 * at that spot, and opening its GUI updates a player statistic.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.stats.StatList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Base of the SmartHopper flavor of a custom crafting table or crafter container.
 * 
 * @see org.oblevik.mcmods.smarthoppers.contraptions.CraftTableTileEntity
 * @see org.oblevik.mcmods.smarthoppers.contraptions.CraftTableContainer
 * @see org.oblevik.mcmods.smarthoppers.contraptions.CraftTableGui
 */
public abstract class CraftTableBlock extends BlockContainerSkeleton {

	protected CraftTableBlock(final GUIID oid, final Material material) {
		super(oid, material);
		func_149647_a(MinecraftGlue.CreativeTabs_decorations);
		// Compared by identity, so any non-wood material keeps whatever strength and sound the
		// base class gives it.
		if (material == MinecraftGlue.Material_wood) {      //wood tables only
			Contraptions.init_crafttable_strength(this);
			func_149672_a(MinecraftGlue.Block_soundType_Wood);
		}
	}

	protected CraftTableBlock(final GUIID oid) {
		this(oid, MinecraftGlue.Material_wood);
	}

	@Override
	protected void onBlockBroken(final World world, final BlockPos pos, final IBlockState state) {
		final TileEntity tileentity = world.func_175625_s(pos);
		// Nothing drops when the tile entity is missing or of another type.
		if (tileentity instanceof CraftTableTileEntity) {
			InventoryHelper.func_180175_a(world, pos, (CraftTableTileEntity)tileentity);
			world.func_175666_e(pos, this);
		}
	}

	@Override
	protected void onGuiOpened(final World world, final BlockPos pos, final IBlockState state, final EntityPlayer player) {
		// Runs on each GUI open, so the statistic counts opens, not crafts.
		player.func_71029_a(StatList.field_188062_ab);
	}
}

//eof
