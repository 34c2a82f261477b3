// Stand-in for Minecraft's StainedGlassPaneBlock.
package net.minecraft.block;

import net.minecraft.item.DyeColor;

public class StainedGlassPaneBlock extends PaneBlock implements IBeaconBeamColorProvider {
    private final DyeColor color;

    public StainedGlassPaneBlock(DyeColor color, AbstractBlock.Properties properties) {
        super(properties);
        this.color = color;
    }

    @Override
    public DyeColor func_196457_d() {
        return color;
    }
}
