// Stand-in for Minecraft's SilverfishBlock: a kind of block that callers test for.
package net.minecraft.block;

public class SilverfishBlock extends Block {
    public SilverfishBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
