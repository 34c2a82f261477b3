// Stand-in for Minecraft's IBlockAccess: read access to the blocks of a world.
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import javax.annotation.Nullable;
import net.minecraft.init.Biomes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.biome.Biome;

public interface IBlockAccess {
    /** getBlockState */
    IBlockState func_180495_p(BlockPos pos);

    /** getTileEntity */
    @Nullable
    TileEntity func_175625_s(BlockPos pos);

    /** isAirBlock */
    default boolean func_175623_d(BlockPos pos) {
        IBlockState state = func_180495_p(pos);
        return state.func_177230_c().isAir(state, this, pos);
    }

    /** getBiome */
    default Biome func_180494_b(BlockPos pos) {
        return Biomes.field_76772_c;
    }

    default boolean isSideSolid(BlockPos pos, EnumFacing side, boolean fallback) {
        return func_180495_p(pos).isSideSolid(this, pos, side);
    }
}
