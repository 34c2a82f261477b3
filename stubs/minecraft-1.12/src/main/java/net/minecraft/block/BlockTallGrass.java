// Stand-in for Minecraft's BlockTallGrass: tall grass and ferns, one metadata value per variant.
package net.minecraft.block;

import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.IStringSerializable;

public class BlockTallGrass extends BlockBush implements net.minecraftforge.common.IShearable {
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
