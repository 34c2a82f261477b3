/*
 * A condition factory that reads a feature name and a default flag from JSON and returns a check
 * asking the loaded configuration whether that feature is allowed.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import net.minecraft.util.JsonUtils;
import net.minecraftforge.common.crafting.IConditionFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.pinklysheep.PinklyConfig;

/**
 * <strong>CONDITION</strong>: Allows recipe to be registered if the provided tag is allowed
 * via&#160;the&#160;loaded&#160;configuration.&#160;
 * 
 * @see PinklyConfig
 */
public class ConfigAllowsConditionFactory implements IConditionFactory {

    @Override
    public BooleanSupplier parse(JsonContext context, JsonObject json) {
        // A missing value falls back to a placeholder name, and a missing default_value falls back
        // to false. The returned lambda queries the configuration each time it is evaluated, not
        // once at parse time.
        final String feature = JsonUtils.func_151219_a(json, "value", "supercalifragilisticexpialidocious");
        final boolean default_value = JsonUtils.func_151209_a(json, "default_value", false); 
        return () -> PinklyConfig.getInstance().isIntegrationAllowed(feature, default_value);
    }
}
