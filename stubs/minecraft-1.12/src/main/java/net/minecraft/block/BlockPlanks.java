// Stand-in for Minecraft's BlockPlanks: wood planks; its EnumType names the six woods.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.IStringSerializable;

/**
 * Carries no variant property, unlike Minecraft's BlockPlanks.
 */
public class BlockPlanks extends Block {
    public BlockPlanks() {
        super(Material.field_151575_d);
    }

    public enum EnumType implements IStringSerializable {
        OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, DARK_OAK;

        /** getMetadata */
        public int func_176839_a() {
            return ordinal();
        }

        /** byMetadata */
        public static EnumType func_176837_a(int meta) {
            return meta >= 0 && meta < values().length ? values()[meta] : OAK;
        }

        @Override
        public String func_176610_l() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
