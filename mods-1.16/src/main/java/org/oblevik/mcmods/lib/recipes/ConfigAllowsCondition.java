/*
 * Lets a recipe load only when a named option in the mod's config is allowed. The Serializer holds
 * the config, so every condition it reads from JSON is bound to that config, while the JSON names
 * only the option. test asks the config each time it runs, so the outcome follows the config's
 * state at that moment.
 */
package org.oblevik.mcmods.lib.recipes;

import com.google.gson.JsonObject;

import net.minecraft.util.JSONUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.impl.ModConfigBase;

/**
 * Recipe condition that holds when a yes/no option of the mod's config is on:
 * <code>{"type": "&lt;modid&gt;:is_allowed", "option": "&lt;name&gt;"}</code>.
 */
public class ConfigAllowsCondition implements ICondition {
    private final ModConfigBase _config;
    private final String _option;

    public ConfigAllowsCondition(ModConfigBase config, String option) {
        _config = config;
        _option = option;
    }

    @Override
    public ResourceLocation getID() {
        return LibInfo.r("is_allowed");
    }

    @Override
    public boolean test() {
        // Nothing is cached, so a changed option shows on the next test; true goes to isAllowed as
        // its second argument.
        return _config.isAllowed(_option, true);
    }

    public static class Serializer implements IConditionSerializer<ConfigAllowsCondition> {
        private final ModConfigBase _config;

        public Serializer(ModConfigBase config) {
            _config = config;
        }

        @Override
        public void write(JsonObject json, ConfigAllowsCondition condition) {
            // Only the option is written, since the type and id come from getID and the config
            // comes from the serializer.
            json.addProperty("option", condition._option);
        }

        @Override
        public ConfigAllowsCondition read(JsonObject json) {
            // The "option" member is read as a string; the config always comes from the
            // serializer, never from the JSON.
            return new ConfigAllowsCondition(_config, JSONUtils.func_151200_h(json, "option"));
        }

        @Override
        public ResourceLocation getID() {
            // Same id as the condition's getID, so the condition and its serializer match up.
            return LibInfo.r("is_allowed");
        }
    }
}
