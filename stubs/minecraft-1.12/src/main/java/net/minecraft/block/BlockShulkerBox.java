// Stand-in for Minecraft's BlockShulkerBox: the sixteen coloured shulker boxes, holding their contents in a tile entity.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityShulkerBox;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public class BlockShulkerBox extends Block implements ITileEntityProvider {
    /** FACING */
    public static final PropertyEnum<EnumFacing> field_190957_a = net.minecraft.block.properties.PropertyDirection.func_177714_a("facing");
    private final EnumDyeColor color;

    public BlockShulkerBox(EnumDyeColor color) {
        super(Material.field_151576_e);
        this.color = color;
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_190957_a, EnumFacing.UP));
    }

    /** getColor */
    public EnumDyeColor func_190956_e() {
        return color;
    }

    /** getBlockByColor */
    public static Block func_190953_b(EnumDyeColor color) {
        for (Block block : net.minecraftforge.fml.common.registry.ForgeRegistries.BLOCKS)
            if (block instanceof BlockShulkerBox && ((BlockShulkerBox) block).color == color)
                return block;
        return Blocks.field_150350_a;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityShulkerBox(color);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_190957_a);
    }
}
