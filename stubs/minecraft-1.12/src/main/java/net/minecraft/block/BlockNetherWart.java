// Stand-in for Minecraft's BlockNetherWart: nether wart, a plant of soul sand.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;

public class BlockNetherWart extends BlockBush {
    public BlockNetherWart() {
    }

    @Override
    protected boolean func_185514_i(IBlockState state) {
        return state.func_177230_c() == Blocks.field_150425_aM;
    }
}
