// Stand-in for Minecraft's BlockStone: stone and its variants, one metadata value per variant.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.IStringSerializable;

public class BlockStone extends Block {
    /** VARIANT */
    public static final PropertyEnum<EnumType> field_176247_a = PropertyEnum.func_177709_a("variant", EnumType.class);

    public BlockStone() {
        // Sets no default variant or creative tab here, unlike Minecraft, whose constructor makes
        // plain stone the default and puts it in the building blocks tab.
        super(Material.field_151576_e);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { field_176247_a });
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176247_a, EnumType.byMetadata(meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176247_a).func_176642_a();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return func_176201_c(state);
    }

    @Override
    public net.minecraft.item.Item func_180660_a(IBlockState state, java.util.Random rand, int fortune) {
        return state.func_177229_b(field_176247_a) == EnumType.STONE ? net.minecraft.item.Item.func_150898_a(net.minecraft.init.Blocks.field_150347_e) : super.func_180660_a(state, rand, fortune);
    }

    public enum EnumType implements IStringSerializable {
        STONE(0, "stone"),
        GRANITE(1, "granite"),
        GRANITE_SMOOTH(2, "smooth_granite"),
        DIORITE(3, "diorite"),
        DIORITE_SMOOTH(4, "smooth_diorite"),
        ANDESITE(5, "andesite"),
        ANDESITE_SMOOTH(6, "smooth_andesite");

        private final int meta;
        private final String name;

        EnumType(int meta, String name) {
            this.meta = meta;
            this.name = name;
        }

        /** getMetadata */
        public int func_176642_a() {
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
