// Stand-in for Minecraft's BlockStoneSlab: stone slabs and their variants; a double slab may be seamless.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.IStringSerializable;

public abstract class BlockStoneSlab extends BlockSlab {
    /** SEAMLESS */
    public static final PropertyBool field_176555_b = PropertyBool.func_177716_a("seamless");
    /** VARIANT */
    public static final PropertyEnum<EnumType> field_176556_M = PropertyEnum.func_177709_a("variant", EnumType.class);

    public BlockStoneSlab() {
        super(Material.field_151576_e);
        IBlockState state = field_176227_L.func_177621_b();
        state = func_176552_j() ? state.func_177226_a(field_176555_b, false) : state.func_177226_a(field_176554_a, EnumBlockHalf.BOTTOM);
        func_180632_j(state.func_177226_a(field_176556_M, EnumType.STONE));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return func_176552_j() ? new BlockStateContainer(this, new IProperty[] { field_176555_b, field_176556_M })
                : new BlockStateContainer(this, new IProperty[] { field_176554_a, field_176556_M });
    }

    @Override
    public String func_150002_b(int meta) {
        // Builds the key from the serialized name, so meta 1 gives ".sandstone", while Minecraft
        // uses a separate translation name, "sand" for that variant.
        return super.func_149739_a() + "." + EnumType.byMetadata(meta).func_176610_l();
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        IBlockState state = func_176223_P().func_177226_a(field_176556_M, EnumType.byMetadata(meta & 7));
        return func_176552_j() ? state.func_177226_a(field_176555_b, (meta & 8) != 0)
                : state.func_177226_a(field_176554_a, (meta & 8) == 0 ? EnumBlockHalf.BOTTOM : EnumBlockHalf.TOP);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        int meta = state.func_177229_b(field_176556_M).func_176624_a();
        if (func_176552_j())
            return state.func_177229_b(field_176555_b) ? meta | 8 : meta;
        return state.func_177229_b(field_176554_a) == EnumBlockHalf.TOP ? meta | 8 : meta;
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return state.func_177229_b(field_176556_M).func_176624_a();
    }

    public enum EnumType implements IStringSerializable {
        STONE(0, "stone"),
        SAND(1, "sandstone"),
        WOOD(2, "wood_old"),
        COBBLESTONE(3, "cobblestone"),
        BRICK(4, "brick"),
        SMOOTHBRICK(5, "stone_brick"),
        NETHERBRICK(6, "nether_brick"),
        QUARTZ(7, "quartz");

        private final int meta;
        private final String name;

        EnumType(int meta, String name) {
            this.meta = meta;
            this.name = name;
        }

        /** getMetadata */
        public int func_176624_a() {
            return meta;
        }

        @Override
        public String func_176610_l() {
            return name;
        }

        public static EnumType byMetadata(int meta) {
            // Wraps out-of-range values, so 9 gives SAND and -1 gives SAND too, where Minecraft
            // falls back to STONE for any value outside 0..7.
            return values()[Math.abs(meta % values().length)];
        }
    }
}
