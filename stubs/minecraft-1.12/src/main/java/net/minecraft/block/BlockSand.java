// Stand-in for Minecraft's BlockSand: sand and red sand, one metadata value per variant.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.IStringSerializable;

/**
 * Extends Block, not a falling block, so this sand does not fall, unlike Minecraft's BlockSand,
 * which extends BlockFalling.
 */
public class BlockSand extends Block {
    /** VARIANT */
    public static final PropertyEnum<EnumType> field_176504_a = PropertyEnum.func_177709_a("variant", EnumType.class);

    public BlockSand() {
        super(Material.field_151595_p);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { field_176504_a });
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176504_a, EnumType.byMetadata(meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176504_a).func_176688_a();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return func_176201_c(state);
    }

    public enum EnumType implements IStringSerializable {
        SAND(0, "sand"),
        RED_SAND(1, "red_sand");

        private final int meta;
        private final String name;

        EnumType(int meta, String name) {
            this.meta = meta;
            this.name = name;
        }

        /** getMetadata */
        public int func_176688_a() {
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
