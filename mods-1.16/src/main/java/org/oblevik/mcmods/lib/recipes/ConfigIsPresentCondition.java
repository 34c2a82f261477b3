/*
 * Lets a recipe load only when a named recipe flag is present in the mod's config. Unlike the
 * other config conditions, each instance keeps its own id. The two-argument constructor fixes that
 * id to carrots:is_present, and conditions read by the Serializer take the serializer's id, which
 * is the same location. test asks the config each time it runs.
 */
package org.oblevik.mcmods.lib.recipes;

import com.google.gson.JsonObject;

import net.minecraft.util.JSONUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

import org.oblevik.mcmods.lib.impl.ModConfigBase;

/**
 * Recipe condition that holds when a recipe flag of the mod's config is on:
 * <code>{"type": "&lt;modid&gt;:is_present", "flag": "&lt;name&gt;"}</code>.
 */
public class ConfigIsPresentCondition implements ICondition {
    private final ModConfigBase _config;
    private final ResourceLocation _id;
    private final String _flag;

    /** The condition of the flag, under the library's is_present id. */
    public ConfigIsPresentCondition(ModConfigBase config, String flag) {
        // The namespace is written out here rather than coming from LibInfo, and the serializer's
        // getID builds the same location, so conditions made either way report equal ids.
        this(config, new ResourceLocation("carrots", "is_present"), flag);
    }

    public ConfigIsPresentCondition(ModConfigBase config, ResourceLocation id, String flag) {
        _config = config;
        _id = id;
        _flag = flag;
    }

    @Override
    public ResourceLocation getID() {
        return _id;
    }

    @Override
    public boolean test() {
        // The config is asked on each call, so the result follows the flag's current state.
        return _config.isPresent(_flag);
    }

    public static class Serializer implements IConditionSerializer<ConfigIsPresentCondition> {
        private final ModConfigBase _config;

        public Serializer(ModConfigBase config) {
            _config = config;
        }

        @Override
        public void write(JsonObject json, ConfigIsPresentCondition condition) {
            // Only the flag is written; the config comes from the serializer and the id from
            // getID.
            json.addProperty("flag", condition._flag);
        }

        @Override
        public ConfigIsPresentCondition read(JsonObject json) {
            // The serializer passes its own id, so a condition read from JSON reports the id it
            // was read under.
            return new ConfigIsPresentCondition(_config, getID(), JSONUtils.func_151200_h(json, "flag"));
        }

        @Override
        public ResourceLocation getID() {
            // A new ResourceLocation is built on each call; it is equal by namespace and path to
            // the one the short constructor uses.
            return new ResourceLocation("carrots", "is_present");
        }
    }
}
