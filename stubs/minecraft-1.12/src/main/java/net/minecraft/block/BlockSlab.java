// Stand-in for Minecraft's BlockSlab: a half (top or bottom) or double slab.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.IStringSerializable;

public abstract class BlockSlab extends Block {
    /** HALF */
    public static final PropertyEnum<EnumBlockHalf> field_176554_a = PropertyEnum.func_177709_a("half", EnumBlockHalf.class);

    public BlockSlab(Material material) {
        super(material);
    }

    /** isDouble */
    public abstract boolean func_176552_j();

    /** getUnlocalizedName of a metadata */
    public abstract String func_150002_b(int meta);

    @Override
    public boolean func_149686_d(IBlockState state) {
        return func_176552_j();
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return func_176552_j();
    }

    /** isHalfSlab */
    protected static boolean func_185675_i(IBlockState state) {
        Block block = state.func_177230_c();
        // Any BlockSlab that is not double passes here, while Minecraft checks the block against a
        // fixed set of vanilla half-slab blocks.
        return block instanceof BlockSlab slab && !slab.func_176552_j();
    }

    public enum EnumBlockHalf implements IStringSerializable {
        TOP("top"),
        BOTTOM("bottom");

        private final String name;

        EnumBlockHalf(String name) {
            this.name = name;
        }

        @Override
        public String func_176610_l() {
            return name;
        }
    }
}
