// Stand-in for Minecraft's BlockStone: stone and its granite, diorite and andesite kinds.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.IStringSerializable;

public class BlockStone extends Block {
    /** VARIANT */
    public static final PropertyEnum<EnumType> field_176247_a = PropertyEnum.func_177709_a("variant", EnumType.class);

    public BlockStone() {
        super(Material.field_151576_e);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176247_a, EnumType.values()[0]));
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176247_a, EnumType.values()[Math.floorMod(meta, EnumType.values().length)]);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176247_a).ordinal();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return func_176201_c(state);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176247_a);
    }

    public enum EnumType implements IStringSerializable {
        STONE, GRANITE, GRANITE_SMOOTH, DIORITE, DIORITE_SMOOTH, ANDESITE, ANDESITE_SMOOTH;

        @Override
        public String func_176610_l() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
