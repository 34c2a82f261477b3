// Stand-in for Minecraft's BlockStairs: stairs made like another block.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;

public class BlockStairs extends Block {
    private final IBlockState modelState;

    protected BlockStairs(IBlockState modelState) {
        super(modelState.func_177230_c().field_149764_J);
        this.modelState = modelState;
        // Unlike Minecraft's stairs, these do not copy the model's resistance or sound.
        func_149711_c(modelState.func_177230_c().func_176195_g(modelState, null, null));
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }
}
