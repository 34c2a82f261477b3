// Stand-in for Minecraft's BlockHalfStoneSlab: the half stone slab.
package net.minecraft.block;

public class BlockHalfStoneSlab extends BlockStoneSlab {
    @Override
    public boolean func_176552_j() {
        return false;
    }
}
