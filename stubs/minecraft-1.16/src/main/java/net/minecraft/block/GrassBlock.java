// Stand-in for Minecraft's GrassBlock.
package net.minecraft.block;

/**
 * No bone meal growth here, unlike Minecraft.
 */
public class GrassBlock extends SpreadableSnowyDirtBlock {
    public GrassBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
