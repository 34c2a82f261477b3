// Stand-in for Minecraft's BlockShulkerBox: a shulker box of one colour, with its tile.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityShulkerBox;
import net.minecraft.world.World;

public class BlockShulkerBox extends BlockContainer {
    private final EnumDyeColor color;

    /** FACING */
    public static final net.minecraft.block.properties.PropertyDirection field_190957_a = net.minecraft.block.properties.PropertyDirection.func_177714_a("facing");

    public BlockShulkerBox(EnumDyeColor color) {
        super(Material.field_151576_e);
        this.color = color;
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_190957_a, net.minecraft.util.EnumFacing.UP));
    }

    @Override
    protected net.minecraft.block.state.BlockStateContainer func_180661_e() {
        return new net.minecraft.block.state.BlockStateContainer(this, field_190957_a);
    }

    @Override
    public net.minecraft.block.state.IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_190957_a, net.minecraft.util.EnumFacing.func_82600_a(meta));
    }

    @Override
    public int func_176201_c(net.minecraft.block.state.IBlockState state) {
        return state.func_177229_b(field_190957_a).func_176745_a();
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        // Ignores the box's colour, where Minecraft passes it to the new tile entity.
        return new TileEntityShulkerBox();
    }

    /** getBlockByColor */
    public static Block func_190952_a(EnumDyeColor color) {
        for (Block b : Block.field_149771_c)
            if (b instanceof BlockShulkerBox box && box.color == color)
                return b;
        // Gives air when no registered shulker box has this colour, while Minecraft picks from a
        // fixed table that covers every colour.
        return Blocks.field_150350_a;
    }

    /** getColoredItemStack */
    public static net.minecraft.item.ItemStack func_190953_b(EnumDyeColor color) {
        return new net.minecraft.item.ItemStack(func_190952_a(color));
    }
}
