// Stand-in for Minecraft's LeavesBlock: the leaves of a tree.
package net.minecraft.block;

public class LeavesBlock extends Block {
    public LeavesBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
