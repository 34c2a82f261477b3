// Stand-in for Minecraft's BlockLiquid: water and lava, with their level.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

/**
 * Vanilla's BlockLiquid is abstract, flows, renders as liquid and has no collision box; this stub
 * does none of these.
 */
public class BlockLiquid extends Block {
    /** LEVEL */
    public static final PropertyInteger field_176367_b = PropertyInteger.func_177719_a("level", 0, 15);

    public BlockLiquid(Material material) {
        super(material);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { field_176367_b });
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176367_b, meta & 15);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176367_b);
    }

    /** getLiquidHeightPercent */
    public static float func_149801_b(int meta) {
        if (meta >= 8)
            meta = 0;
        return (meta + 1) / 9.0F;
    }
}
