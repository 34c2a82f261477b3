// Stand-in for Minecraft's BlockDirt: dirt, coarse dirt and podzol.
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
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176386_a, DirtType.values()[0]));
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176386_a, DirtType.values()[Math.floorMod(meta, DirtType.values().length)]);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176386_a).ordinal();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return func_176201_c(state);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176386_a);
    }

    public enum DirtType implements IStringSerializable {
        DIRT, COARSE_DIRT, PODZOL;

        @Override
        public String func_176610_l() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
