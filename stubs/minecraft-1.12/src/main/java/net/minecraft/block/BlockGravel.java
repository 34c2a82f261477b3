// Stand-in for Minecraft's BlockGravel: gravel, which sometimes drops flint (more often with fortune).
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.Item;

public class BlockGravel extends Block {
    public BlockGravel() {
        super(Material.field_151595_p);
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        if (fortune > 3)
            fortune = 3;
        return rand.nextInt(10 - fortune * 3) == 0 ? Items.field_151145_ak : super.func_180660_a(state, rand, fortune);
    }
}
