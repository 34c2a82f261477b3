// Stand-in for Minecraft's BlockHopper: the vanilla hopper block, facing and enabled, with its tile.
package net.minecraft.block;

import com.google.common.base.Predicate;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityHopper;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

/**
 * Vanilla BlockHopper renders as a model, but this stub keeps BlockContainer's invisible render
 * type; it also lacks placement facing, redstone toggling of enabled, and comparator output.
 */
public class BlockHopper extends BlockContainer {
    /** FACING */
    public static final PropertyDirection field_176430_a = PropertyDirection.func_177712_a("facing", new Predicate<EnumFacing>() {
        @Override
        public boolean apply(EnumFacing facing) {
            return facing != EnumFacing.UP;
        }
    });
    /** ENABLED */
    public static final PropertyBool field_176429_b = PropertyBool.func_177716_a("enabled");

    public BlockHopper() {
        super(Material.field_151573_f);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176430_a, EnumFacing.DOWN).func_177226_a(field_176429_b, true));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { field_176430_a, field_176429_b });
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176430_a, func_176428_b(meta)).func_177226_a(field_176429_b, (meta & 8) != 8);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176430_a).func_176745_a() | (state.func_177229_b(field_176429_b) ? 0 : 8);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityHopper();
    }

    /** getFacing of a metadata */
    public static EnumFacing func_176428_b(int meta) {
        return EnumFacing.func_82600_a(meta & 7);
    }
}
