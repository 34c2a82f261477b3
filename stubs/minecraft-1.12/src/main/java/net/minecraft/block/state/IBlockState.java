// Stand-in for Minecraft's IBlockState: a block with one value for each of its properties.
package net.minecraft.block.state;

import java.util.Collection;

import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public interface IBlockState {
    /** getBlock */
    Block func_177230_c();

    /** getPropertyKeys */
    Collection<IProperty<?>> func_177227_a();

    /** getValue */
    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    /** withProperty */
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    /** getProperties */
    ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b();

    /** getMaterial */
    default Material func_185904_a() {
        return func_177230_c().func_149688_o(this);
    }

    /** getBlockHardness */
    default float func_185887_b(World world, BlockPos pos) {
        return func_177230_c().func_176195_g(this, world, pos);
    }

    /** getBoundingBox */
    default AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) {
        return func_177230_c().func_185496_a(this, world, pos);
    }

    /** withRotation */
    default IBlockState func_185907_a(Rotation rotation) {
        return func_177230_c().func_185499_a(this, rotation);
    }

    /** isFullBlock */
    default boolean func_185917_h() {
        return func_177230_c().func_149730_j(this);
    }

    /** Forge: whether this side hides the neighbour's face */
    default boolean doesSideBlockRendering(IBlockAccess world, BlockPos pos, EnumFacing face) {
        return func_177230_c().doesSideBlockRendering(this, world, pos, face);
    }

    /** getCollisionBoundingBox */
    default AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos) {
        return func_177230_c().func_180646_a(this, world, pos);
    }

    /** getActualState */
    default IBlockState func_185899_b(IBlockAccess world, BlockPos pos) {
        return func_177230_c().func_176221_a(this, world, pos);
    }

    /** Forge: light opacity at a place */
    default int getLightOpacity(IBlockAccess world, BlockPos pos) {
        // World and place are ignored: this stub asks the block's state-only opacity, where Forge
        // asks the block's world-aware method, which can differ when a block overrides it.
        return func_177230_c().func_149717_k(this);
    }

    /** Forge: whether the side is solid at a place */
    default boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side) {
        return func_177230_c().isSideSolid(this, world, pos, side);
    }
}
