package org.oblevik.mcmods.lib.api;

import net.minecraft.util.IStringSerializable;

/**
 * Extra ("plus") lighting of a block, raised one step per glowstone dust applied.
 */
public enum LightLevel implements IStringSerializable {
    OFF(0), LOW(6), MEDIUM(9), HIGH(12), FULL(15);

    private final int _light;

    LightLevel(int light) {
        _light = light;
    }

    /**
     * The light value a block at this level gives off at least.
     */
    public int light() {
        return _light;
    }

    /**
     * The glowstone dust it took to reach this level from OFF.
     */
    public int dropCount() {
        return ordinal();
    }

    /**
     * The next level up; FULL stays FULL.
     */
    public LightLevel next() {
        return this == FULL ? FULL : values()[ordinal() + 1];
    }

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }
}
