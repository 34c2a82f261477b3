// Stand-in for Minecraft's ItemLeaves: the item of a leaves block, one subtype per leaf kind.
package net.minecraft.item;

import net.minecraft.block.BlockLeaves;

public class ItemLeaves extends ItemBlock {
    public ItemLeaves(BlockLeaves block) {
        super(block);
        func_77656_e(0);
        func_77627_a(true);
    }

    @Override
    public int func_77647_b(int damage) {
        return damage | 4;
    }
}
