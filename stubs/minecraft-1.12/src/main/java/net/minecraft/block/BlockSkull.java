// Stand-in for Minecraft's BlockSkull: a mob head on a wall or the floor, holding a skull tile entity.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntitySkull;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public class BlockSkull extends Block implements ITileEntityProvider {
    /** FACING */
    public static final PropertyDirection field_176418_a = PropertyDirection.func_177714_a("facing");

    public BlockSkull() {
        super(Material.field_151594_q);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176418_a, EnumFacing.NORTH));
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntitySkull();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176418_a);
    }
}
