// Stand-in for Minecraft's BlockVine: vines hanging on the sides they touch, shearable.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.IShearable;

public class BlockVine extends Block implements IShearable {
    /** UP, NORTH, EAST, SOUTH, WEST */
    public static final PropertyBool field_176277_a = PropertyBool.func_177716_a("up");
    public static final PropertyBool field_176273_b = PropertyBool.func_177716_a("north");
    public static final PropertyBool field_176278_M = PropertyBool.func_177716_a("east");
    public static final PropertyBool field_176279_N = PropertyBool.func_177716_a("south");
    public static final PropertyBool field_176280_O = PropertyBool.func_177716_a("west");

    public BlockVine() {
        super(Material.field_151582_l);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176277_a, false).func_177226_a(field_176273_b, false).func_177226_a(field_176278_M, false)
                .func_177226_a(field_176279_N, false).func_177226_a(field_176280_O, false));
        // Random ticks are turned on, but nothing here spreads the vine the way Minecraft's tick
        // does.
        func_149675_a(true);
    }

    /** getPropertyFor */
    public static PropertyBool func_176267_a(EnumFacing side) {
        switch (side) {
        case UP: return field_176277_a;
        case NORTH: return field_176273_b;
        case SOUTH: return field_176279_N;
        case WEST: return field_176280_O;
        case EAST: return field_176278_M;
        default: throw new IllegalArgumentException(side + " is an invalid choice");
        }
    }

    @Override
    public boolean func_149662_c(net.minecraft.block.state.IBlockState state) {
        return false;
    }

    @Override
    public List<ItemStack> onSheared(ItemStack item, IBlockAccess world, BlockPos pos, int fortune) {
        List<ItemStack> drops = new ArrayList<>();
        drops.add(new ItemStack(this));
        return drops;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176277_a, field_176273_b, field_176278_M, field_176279_N, field_176280_O);
    }

    @Override
    public boolean isShearable(ItemStack item, IBlockAccess world, BlockPos pos) {
        return true;
    }
}
