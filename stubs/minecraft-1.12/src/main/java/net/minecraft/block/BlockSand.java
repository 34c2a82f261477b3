// Stand-in for Minecraft's BlockSand: sand and red sand.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.IStringSerializable;

public class BlockSand extends Block {
    /** VARIANT */
    public static final PropertyEnum<EnumType> field_176504_a = PropertyEnum.func_177709_a("variant", EnumType.class);

    public BlockSand() {
        super(Material.field_151595_p);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176504_a, EnumType.values()[0]));
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176504_a, EnumType.values()[Math.floorMod(meta, EnumType.values().length)]);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176504_a).ordinal();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return func_176201_c(state);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176504_a);
    }

    public enum EnumType implements IStringSerializable {
        SAND, RED_SAND;

        @Override
        public String func_176610_l() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
