// Stand-in for Minecraft's BlockHugeMushroom: a huge mushroom block, which drops up to two small mushrooms.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;

public class BlockHugeMushroom extends Block {
    private final Block smallBlock;

    public BlockHugeMushroom(Material material, Block smallBlock) {
        super(material);
        this.smallBlock = smallBlock;
    }

    @Override
    public int func_149745_a(Random random) {
        return Math.max(0, random.nextInt(10) - 7);
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(smallBlock);
    }
}
