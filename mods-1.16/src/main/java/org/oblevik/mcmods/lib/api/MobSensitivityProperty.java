/*
 * A block state property whose values are the MobSensitivity constants; blocks get one by name
 * through create.
 */
package org.oblevik.mcmods.lib.api;

import java.util.Arrays;

import net.minecraft.state.EnumProperty;

/**
 * Block state property holding a {@link MobSensitivity}.
 */
public final class MobSensitivityProperty extends EnumProperty<MobSensitivity> {
    private MobSensitivityProperty(String name) {
        // All seven sensitivities are allowed, so any value cycle returns fits the property.
        super(name, MobSensitivity.class, Arrays.asList(MobSensitivity.values()));
    }

    public static MobSensitivityProperty create(String name) {
        return new MobSensitivityProperty(name);
    }
}
