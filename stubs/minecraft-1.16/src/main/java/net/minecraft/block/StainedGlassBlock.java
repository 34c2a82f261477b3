// Stand-in for Minecraft's StainedGlassBlock: glass of a dye color.
package net.minecraft.block;

import net.minecraft.item.DyeColor;

public class StainedGlassBlock extends AbstractGlassBlock implements IBeaconBeamColorProvider {
    private final DyeColor color;

    public StainedGlassBlock(DyeColor color, AbstractBlock.Properties properties) {
        super(properties);
        this.color = color;
    }

    @Override
    public DyeColor func_196457_d() {
        return color;
    }
}
