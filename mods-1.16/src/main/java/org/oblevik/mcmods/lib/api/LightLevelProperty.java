/*
 * A block state property whose values are the LightLevel constants; blocks get one by name through
 * create.
 */
package org.oblevik.mcmods.lib.api;

import java.util.Arrays;

import net.minecraft.state.EnumProperty;

/**
 * Block state property holding a {@link LightLevel}.
 */
public final class LightLevelProperty extends EnumProperty<LightLevel> {
    private LightLevelProperty(String name) {
        // All five levels are allowed values, OFF through FULL.
        super(name, LightLevel.class, Arrays.asList(LightLevel.values()));
    }

    public static LightLevelProperty create(String name) {
        return new LightLevelProperty(name);
    }
}
