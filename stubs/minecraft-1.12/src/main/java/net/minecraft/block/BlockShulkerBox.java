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

    public BlockShulkerBox(EnumDyeColor color) {
        super(Material.field_151576_e);
        this.color = color;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityShulkerBox();
    }

    /** getColor */
    public EnumDyeColor func_190956_e() {
        return color;
    }

    /** getBlockByColor */
    public static Block func_190952_a(EnumDyeColor color) {
        for (Block b : Block.field_149771_c)
            if (b instanceof BlockShulkerBox box && box.color == color)
                return b;
        return Blocks.field_150350_a;
    }

    /** getColoredItemStack */
    public static net.minecraft.item.ItemStack func_190953_b(EnumDyeColor color) {
        return new net.minecraft.item.ItemStack(func_190952_a(color));
    }
}
