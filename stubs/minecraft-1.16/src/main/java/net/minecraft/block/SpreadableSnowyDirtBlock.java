// Stand-in for Minecraft's SpreadableSnowyDirtBlock: the randomly ticking base of grass and mycelium.
package net.minecraft.block;

public abstract class SpreadableSnowyDirtBlock extends SnowyDirtBlock {
    protected SpreadableSnowyDirtBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
