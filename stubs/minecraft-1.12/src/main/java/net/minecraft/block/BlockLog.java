// Stand-in for Minecraft's BlockLog: logs, lying along an axis; they keep leaves alive.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockLog extends Block {
    /** LOG_AXIS */
    public static final PropertyEnum<EnumAxis> field_176299_a = PropertyEnum.func_177709_a("axis", EnumAxis.class);

    public BlockLog() {
        this(Material.field_151575_d);
    }

    public BlockLog(Material material) {
        super(material);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176299_a, EnumAxis.Y));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176299_a);
    }

    /** getMetaFromState: the axis in the upper two bits */
    @Override
    public int func_176201_c(IBlockState state) {
        EnumAxis axis = state.func_177229_b(field_176299_a);
        // Only the axis bits are set; Minecraft's log subclasses add the wood variant in the low
        // two bits.
        return axis == EnumAxis.X ? 4 : axis == EnumAxis.Z ? 8 : axis == EnumAxis.NONE ? 12 : 0;
    }

    @Override
    public boolean isWood(IBlockAccess world, BlockPos pos) {
        return true;
    }

    @Override
    public boolean canSustainLeaves(IBlockState state, IBlockAccess world, BlockPos pos) {
        return true;
    }

    public enum EnumAxis implements IStringSerializable {
        X, Y, Z, NONE;

        /** fromFacingAxis */
        public static EnumAxis func_176870_a(EnumFacing.Axis axis) {
            return axis == EnumFacing.Axis.X ? X : axis == EnumFacing.Axis.Y ? Y : axis == EnumFacing.Axis.Z ? Z : NONE;
        }

        @Override
        public String func_176610_l() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
