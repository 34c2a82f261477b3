// Stand-in for Minecraft's BlockRedSandstone: red sandstone, one metadata value per variant.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.IStringSerializable;

public class BlockRedSandstone extends Block {
    /** VARIANT */
    public static final PropertyEnum<EnumType> field_176336_a = PropertyEnum.func_177709_a("variant", EnumType.class);

    public BlockRedSandstone() {
        // Passes no map colour and sets no default variant or creative tab; Minecraft gives red
        // sandstone red sand's map colour, the plain variant as default and the building blocks
        // tab.
        super(Material.field_151576_e);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { field_176336_a });
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176336_a, EnumType.byMetadata(meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176336_a).func_176827_a();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return func_176201_c(state);
    }

    public enum EnumType implements IStringSerializable {
        DEFAULT(0, "red_sandstone"),
        CHISELED(1, "chiseled_red_sandstone"),
        SMOOTH(2, "smooth_red_sandstone");

        private final int meta;
        private final String name;

        EnumType(int meta, String name) {
            this.meta = meta;
            this.name = name;
        }

        /** getMetadata */
        public int func_176827_a() {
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
