// Stand-in for Minecraft's SkullBlock: a kind of block that callers test for.
package net.minecraft.block;

public class SkullBlock extends Block {
    public SkullBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
