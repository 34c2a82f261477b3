// Stand-in for Minecraft's AirBlock: a kind of block that callers test for.
package net.minecraft.block;

public class AirBlock extends Block {
    public AirBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
