// Stand-in for Minecraft's ShulkerBoxBlock: a kind of block that callers test for.
package net.minecraft.block;

public class ShulkerBoxBlock extends Block {
    public ShulkerBoxBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
