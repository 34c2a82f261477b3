// Stand-in for Minecraft's Biome: what falls from the sky there.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {
    public enum Precipitation { NONE, RAIN, SNOW }

    private final Precipitation precipitation;

    public Biome(Precipitation precipitation) {
        this.precipitation = precipitation;
    }

    /** getPrecipitationAt */
    public Precipitation m_264600_(BlockPos pos) {
        return precipitation;
    }
}
