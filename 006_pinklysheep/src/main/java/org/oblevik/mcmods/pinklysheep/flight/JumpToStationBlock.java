/*
 * Block whose only state is the face it was placed against, kept in the metadata as that
 * direction's index. Placement records the clicked face, so a station set on top of a block faces
 * UP and counts as a floor pad. A click opens the station screen from the server side, and
 * breaking the block first spills the pearls held by its tile entity.
 */
package org.oblevik.mcmods.pinklysheep.flight;

import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.runtime.PinklyGuiHandler;

/**
 * The jump-to station: a rack of jump-to pearls. Placed on a floor it is a pad that jump-to
 * pearls recoil from; placed on a wall or ceiling it is only a rack.
 */
public class JumpToStationBlock extends PinklyBlock implements ITileEntityProvider {

    public static final PropertyDirection FACING = PropertyDirection.func_177714_a("facing");

    public JumpToStationBlock() {
        super("jumpto_station", MinecraftGlue.Material_rock, false);
        field_149758_A = true;
        // UP is the default, so a state built without placement data reads as a floor pad.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.UP));
        func_149711_c(3.0F);
        func_149672_a(MinecraftGlue.Block_soundType_Stone);
        setHarvestLevel(PICKAXE, WOOD_LEVEL);
        func_149647_a(MinecraftGlue.CreativeTabs_transport);
        autoregister();
        autoregisterBlockTile(JumpToStationTileEntity.class, "jumpto_station");
    }

    /** Whether the station lies on a floor, facing up: a pad. */
    public static boolean isFloorPadPlacement(IBlockState state) {
        return state.func_177230_c() instanceof JumpToStationBlock && state.func_177229_b(FACING) == EnumFacing.UP;
    }

    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // facing is the clicked side of the block placed against: its top gives UP, a wall gives
        // that horizontal direction, and an underside gives DOWN.
        return func_176223_P().func_177226_a(FACING, facing);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new JumpToStationTileEntity();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        // Only the server side opens the screen, but true is returned on both sides so the click
        // counts as handled.
        if (!world.field_72995_K) {
            PinklyGuiHandler.openJumpToStationGui(player, world, pos);
        }
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        final TileEntity te = world.func_175625_s(pos);
        if (te instanceof JumpToStationTileEntity) {
            // The inventory is spilled before super runs, because super may remove the tile entity
            // along with what it held.
            InventoryHelper.func_180175_a(world, pos, (JumpToStationTileEntity)te);
        }
        super.func_180663_b(world, pos, state);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // For the six direction indexes, this and func_176201_c are exact inverses.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_82600_a(meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(FACING).func_176745_a();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING);
    }
}
