// Stand-in for Minecraft's BlockStoneSlabNew: red sandstone slabs.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.IStringSerializable;

public abstract class BlockStoneSlabNew extends BlockSlab {
    public BlockStoneSlabNew() {
        super(Material.field_151576_e);
    }

    @Override
    public String func_150002_b(int meta) {
        return super.func_149739_a() + ".red_sandstone";
    }

    public enum EnumType implements IStringSerializable {
        RED_SANDSTONE(0, "red_sandstone");

        private final int meta;
        private final String name;

        EnumType(int meta, String name) {
            this.meta = meta;
            this.name = name;
        }

        /** getMetadata */
        public int func_176915_a() {
            return meta;
        }

        @Override
        public String func_176610_l() {
            return name;
        }
    }
}
