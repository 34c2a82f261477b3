/*
 * Lets a recipe load depending on whether the config's super compatibility mode matches a wanted
 * value. The Serializer binds each condition it reads to its config. test compares the live mode
 * with the stored value, so one recipe can require the mode on and another require it off.
 */
package org.oblevik.mcmods.lib.recipes;

import com.google.gson.JsonObject;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.impl.ModConfigBase;

/**
 * Recipe condition that holds when the mod's "super compatibility" mode is as the recipe says:
 * <code>{"type": "&lt;modid&gt;:compat_mode", "value": true}</code> (value true by default).
 */
public class IsSupercompatibilityModeCondition implements ICondition {
    private final ModConfigBase _config;
    /**
     * The wanted state of the mode, not the mode itself.
     */
    private final boolean _value;

    public IsSupercompatibilityModeCondition(ModConfigBase config, boolean value) {
        _config = config;
        _value = value;
    }

    @Override
    public ResourceLocation getID() {
        return LibInfo.r("compat_mode");
    }

    @Override
    public boolean test() {
        // With value false the condition holds only while the mode is off; with true, only while
        // it is on.
        return _config.isSuperCompatibilityMode() == _value;
    }

    public static class Serializer implements IConditionSerializer<IsSupercompatibilityModeCondition> {
        private final ModConfigBase _config;

        public Serializer(ModConfigBase config) {
            _config = config;
        }

        @Override
        public void write(JsonObject json, IsSupercompatibilityModeCondition condition) {
            json.addProperty("value", condition._value);
        }

        @Override
        public IsSupercompatibilityModeCondition read(JsonObject json) {
            // A missing "value" reads as true, so a bare condition requires the mode on. The
            // short-circuit means get runs only when the member exists.
            return new IsSupercompatibilityModeCondition(_config, !json.has("value") || json.get("value").getAsBoolean());
        }

        @Override
        public ResourceLocation getID() {
            return LibInfo.r("compat_mode");
        }
    }
}
