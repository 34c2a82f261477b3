/*
 * Forms the base of machine blocks whose only block-state property is POWERED, stored in metadata
 * bit 0. Two callbacks, func_176213_c and func_189540_a, both run updatePowered, which writes a
 * new state only when POWERED must flip. Using the block calls the subclass's openGui when
 * field_72995_K is false. On removal, the tile's inventory is passed to InventoryHelper before the
 * superclass runs. Each subclass supplies openGui and a tile class, and the constructor registers
 * both under the oid.
 */
package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A block that owns a tile inventory and opens its screen when used. A redstone signal powers it
 * (metadata bit 0), which its tile reads as "locked": a powered machine does no work.
 */
public abstract class PinklyMachineBlock extends PinklyBlock implements ITileEntityProvider {

    public static final PropertyBool POWERED = PropertyBool.func_177716_a("powered");

    protected PinklyMachineBlock(String oid, Material material, Class<? extends TileEntity> tile) {
        super(oid, material, false);
        field_149758_A = true;
        // A new block starts unpowered, which is metadata 0, until updatePowered first runs.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(POWERED, Boolean.FALSE));
        func_149711_c(2.5F);
        autoregister();
        // The tile class is registered under the same oid as the block.
        autoregisterBlockTile(tile, oid);
    }

    /** Whether a machine's metadata says it is powered (and so locked). */
    public static boolean isPowered(int meta) {
        // Only bit 0 counts, so meta 3 reads as powered and meta 2 as unpowered.
        return (meta & 1) != 0;
    }

    /** Opens the machine's screen for the player (server side). */
    protected abstract void openGui(EntityPlayer player, World world, BlockPos pos);

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        // It returns true on both sides, but only the side with field_72995_K false opens the
        // screen.
        if (!world.field_72995_K) {
            openGui(player, world, pos);
        }
        return true;
    }

    @Override
    public void func_176213_c(World world, BlockPos pos, IBlockState state) {
        updatePowered(world, pos, state);
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor, BlockPos from) {
        updatePowered(world, pos, state);
    }

    private void updatePowered(World world, BlockPos pos, IBlockState state) {
        final boolean powered = world.func_175640_z(pos);
        // The state is written only on a change, so repeated neighbour callbacks with the same
        // signal leave the block alone.
        if (powered != state.func_177229_b(POWERED).booleanValue()) {
            world.func_180501_a(pos, state.func_177226_a(POWERED, Boolean.valueOf(powered)), 4);
        }
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        // The tile is read before the superclass call. Tiles that are not IInventory are skipped.
        final TileEntity te = world.func_175625_s(pos);
        if (te instanceof IInventory) {
            InventoryHelper.func_180175_a(world, pos, (IInventory)te);
        }
        super.func_180663_b(world, pos, state);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // This is the inverse of func_176201_c: meta 1 gives POWERED true, which maps back to 1,
        // and meta 0 round-trips to 0.
        return func_176223_P().func_177226_a(POWERED, Boolean.valueOf(isPowered(meta)));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(POWERED).booleanValue() ? 1 : 0;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // POWERED must be declared here, because the constructor's default state and both metadata
        // methods set it.
        return new BlockStateContainer(this, POWERED);
    }
}
