package org.oblevik.mcmods.lib.recipes;

import java.util.Objects;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

import org.oblevik.mcmods.lib.api.mod.IModConfig;

/**
 * A recipe condition on a mod's super-compatibility mode: {@code {"type": "<mod>:compat_mode",
 * "value": true}} passes when the mode is on (with "value": false, when it is off; true if left out).
 */
public final class IsSupercompatibilityModeCondition implements ICondition {

    private final Serializer _serializer;
    private final boolean _wanted;

    IsSupercompatibilityModeCondition(Serializer serializer, boolean wanted) {
        _serializer = serializer;
        _wanted = wanted;
    }

    @Override
    public ResourceLocation getID() { return _serializer.getID(); }

    @Override
    public boolean test(IContext context) {
        return _serializer._config.isSuperCompatibilityMode() == _wanted;
    }

    /** The condition's reader for one mod's config; the mod names the id. */
    public abstract static class Serializer implements IConditionSerializer<IsSupercompatibilityModeCondition> {
        private final IModConfig _config;

        protected Serializer(IModConfig config) {
            _config = Objects.requireNonNull(config, "mod config");
        }

        @Override
        public void write(JsonObject json, IsSupercompatibilityModeCondition value) {
            json.addProperty("value", value._wanted);
        }

        @Override
        public IsSupercompatibilityModeCondition read(JsonObject json) {
            return new IsSupercompatibilityModeCondition(this, GsonHelper.m_13855_(json, "value", true));
        }
    }
}
