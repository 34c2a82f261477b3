// Stand-in for Minecraft's BlockOldLeaf: oak, spruce, birch and jungle leaves.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

/**
 * Lacks Minecraft's overrides: jungle leaves keep one-in-20 sapling odds rather than one in 40,
 * and oak leaves drop no apples.
 */
public class BlockOldLeaf extends BlockLeaves {
    /** VARIANT */
    public static final PropertyEnum<BlockPlanks.EnumType> field_176239_P = PropertyEnum.func_177708_a("variant", BlockPlanks.EnumType.class,
            t -> t.func_176839_a() < 4);

    public BlockOldLeaf() {
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176239_P, BlockPlanks.EnumType.OAK).func_177226_a(field_176236_b, true)
                .func_177226_a(field_176237_a, true));
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176239_P, BlockPlanks.EnumType.func_176837_a(meta & 3)).func_177226_a(field_176237_a, (meta & 4) == 0)
                .func_177226_a(field_176236_b, (meta & 8) > 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176239_P).func_176839_a() | (state.func_177229_b(field_176237_a) ? 0 : 4) | (state.func_177229_b(field_176236_b) ? 8 : 0);
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return state.func_177229_b(field_176239_P).func_176839_a();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176239_P, field_176236_b, field_176237_a);
    }
}
