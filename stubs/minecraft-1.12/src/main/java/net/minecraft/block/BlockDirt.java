// Stand-in for Minecraft's BlockDirt: dirt, coarse dirt and podzol; podzol drops plain dirt.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.IStringSerializable;

public class BlockDirt extends Block {
    /** VARIANT */
    public static final PropertyEnum<DirtType> field_176386_a = PropertyEnum.func_177709_a("variant", DirtType.class);

    public BlockDirt() {
        super(Material.field_151578_c);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176386_a, DirtType.DIRT));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176386_a);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Out-of-range metadata wraps in this stub, so meta 4 gives 4 % 3 = 1, COARSE_DIRT.
        // Minecraft's DirtType.byMetadata turns any value outside 0..2 into DIRT.
        return func_176223_P().func_177226_a(field_176386_a, DirtType.values()[Math.abs(meta) % DirtType.values().length]);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176386_a).func_176925_a();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        DirtType type = state.func_177229_b(field_176386_a);
        return type == DirtType.PODZOL ? DirtType.DIRT.func_176925_a() : type.func_176925_a();
    }

    public enum DirtType implements IStringSerializable {
        DIRT, COARSE_DIRT, PODZOL;

        /** getMetadata */
        public int func_176925_a() {
            return ordinal();
        }

        @Override
        public String func_176610_l() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
