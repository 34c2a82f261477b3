// Stand-in for Minecraft's SnowyDirtBlock: dirt-like blocks that look snowy under snow.
package net.minecraft.block;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;

/**
 * Never updates SNOWY from the block above, unlike the game.
 */
public class SnowyDirtBlock extends Block {
    /** SNOWY */
    public static final BooleanProperty field_196382_a = BlockStateProperties.field_208196_w;

    protected SnowyDirtBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_196382_a);
    }
}
