/*
 * Wooden work block with no state of its own; using it opens the mending grid screen for the
 * player from the server side.
 */
package org.oblevik.mcmods.pinklysheep.mending;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.runtime.PinklyGuiHandler;

/**
 * The mending table: a work bench whose grid mends gear with twine; using it opens that grid.
 */
public class MendingTableBlock extends PinklyBlock {

    public MendingTableBlock() {
        super("mending_table", MinecraftGlue.Material_wood, false);
        func_149711_c(2.5F);
        func_149672_a(MinecraftGlue.Block_soundType_Wood);
        setHarvestLevel(AXE, WOOD_LEVEL);
        func_149647_a(MinecraftGlue.CreativeTabs_decorations);
        autoregister();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        // The screen is opened only where the world is not remote, and true is returned on both
        // sides so the click does not also go on to use the held item.
        if (!world.field_72995_K) {
            PinklyGuiHandler.openMendingGui(player, world, pos);
        }
        return true;
    }
}
