// Stand-in for Minecraft's BlockTallGrass: a plant that bone meal grows.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IShearable;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.util.IStringSerializable;

public class BlockTallGrass extends BlockBush implements IGrowable, IShearable {
    public BlockTallGrass() {
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
        // True even for dead bush, which Minecraft's version rejects.
        return true;
    }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
        return true;
    }

    /**
     * Does nothing here, while Minecraft turns grass or fern into its two-block-tall form when
     * there is room.
     */
    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
    }

    @Override
    public List<ItemStack> onSheared(ItemStack item, IBlockAccess world, BlockPos pos, int fortune) {
        List<ItemStack> drops = new ArrayList<>();
        // Minecraft's version puts the variant in the stack's metadata, which this call does not
        // pass.
        drops.add(new ItemStack(this));
        return drops;
    }

    @Override
    public boolean isShearable(ItemStack item, IBlockAccess world, BlockPos pos) {
        return true;
    }

    /** VARIANT */
    public static final PropertyEnum<EnumType> field_176497_a = PropertyEnum.func_177709_a("variant", EnumType.class);

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { field_176497_a });
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176497_a, EnumType.byMetadata(meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176497_a).func_177044_a();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return func_176201_c(state);
    }

    public enum EnumType implements IStringSerializable {
        DEAD_BUSH(0, "dead_bush"),
        GRASS(1, "tall_grass"),
        FERN(2, "fern");

        private final int meta;
        private final String name;

        EnumType(int meta, String name) {
            this.meta = meta;
            this.name = name;
        }

        /** getMetadata */
        public int func_177044_a() {
            return meta;
        }

        @Override
        public String func_176610_l() {
            return name;
        }

        public static EnumType byMetadata(int meta) {
            for (EnumType t : values())
                if (t.meta == meta)
                    return t;
            return values()[0];
        }
    }
}
