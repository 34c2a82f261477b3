// Stand-in for Minecraft's CauldronBlock: a cauldron holding 0 to 3 levels of water.
package net.minecraft.block;

import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;

/**
 * Minecraft's buckets, bottles and rain change the level; this stub handles none.
 */
public class CauldronBlock extends Block {
    /** LEVEL */
    public static final IntegerProperty field_176591_a = BlockStateProperties.field_208133_ag;

    public CauldronBlock(AbstractBlock.Properties properties) {
        super(properties);
        func_180632_j(field_176227_L.func_177621_b().func_206870_a(field_176591_a, 0));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176591_a);
    }
}
