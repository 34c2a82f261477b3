// Stand-in for Minecraft's BlockSkull: mob heads.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockSkull extends BlockContainer {
    /** FACING */
    public static final net.minecraft.block.properties.PropertyDirection field_176418_a = net.minecraft.block.properties.PropertyDirection.func_177714_a("facing");

    public BlockSkull() {
        super(Material.field_151594_q);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176418_a, net.minecraft.util.EnumFacing.UP));
    }

    @Override
    protected net.minecraft.block.state.BlockStateContainer func_180661_e() {
        return new net.minecraft.block.state.BlockStateContainer(this, field_176418_a);
    }

    @Override
    public net.minecraft.block.state.IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176418_a, net.minecraft.util.EnumFacing.func_82600_a(meta & 7));
    }

    @Override
    public int func_176201_c(net.minecraft.block.state.IBlockState state) {
        return state.func_177229_b(field_176418_a).func_176745_a();
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        // Returns null here, where Minecraft creates a skull tile entity.
        return null;
    }
}
