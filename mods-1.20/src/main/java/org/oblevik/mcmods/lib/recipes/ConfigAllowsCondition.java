package org.oblevik.mcmods.lib.recipes;

import java.util.Objects;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

import org.oblevik.mcmods.lib.api.mod.IModConfig;

/**
 * A recipe condition answered from a mod's config: {@code {"type": "<mod>:is_allowed", "option":
 * "<name>"}} passes when the config allows the named option (or, if the config does not know it,
 * when the serializer's default says so).
 */
public final class ConfigAllowsCondition implements ICondition {

    private final Serializer _serializer;
    private final String _option;

    ConfigAllowsCondition(Serializer serializer, String option) {
        _serializer = serializer;
        _option = option;
    }

    public String option() { return _option; }

    @Override
    public ResourceLocation getID() { return _serializer.getID(); }

    @Override
    public boolean test(IContext context) {
        return _serializer._config.isAllowed(_option, _serializer.defaultValue());
    }

    /** The condition's reader for one mod's config; the mod names the id. */
    public abstract static class Serializer implements IConditionSerializer<ConfigAllowsCondition> {
        private final IModConfig _config;

        protected Serializer(IModConfig config) {
            _config = Objects.requireNonNull(config, "mod config");
        }

        /** The answer for an option the config does not know. */
        protected boolean defaultValue() { return false; }

        @Override
        public void write(JsonObject json, ConfigAllowsCondition value) {
            json.addProperty("option", value._option);
        }

        @Override
        public ConfigAllowsCondition read(JsonObject json) {
            return new ConfigAllowsCondition(this, GsonHelper.m_13906_(json, "option"));
        }
    }
}
