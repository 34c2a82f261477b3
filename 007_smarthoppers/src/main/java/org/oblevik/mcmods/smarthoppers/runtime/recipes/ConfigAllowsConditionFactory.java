/*
 * Parses a recipe condition whose "value" names a feature and returns a supplier that asks
 * SmartHoppersConfig, each time it is evaluated, whether that integration is allowed.
 */
package org.oblevik.mcmods.smarthoppers.runtime.recipes;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import net.minecraft.util.JsonUtils;
import net.minecraftforge.common.crafting.IConditionFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;

public final class ConfigAllowsConditionFactory implements IConditionFactory
{
    @Override
    public BooleanSupplier parse(JsonContext context,JsonObject json)
    {
        // A missing "value" falls back to a fixed placeholder name rather than failing.
        String feature= JsonUtils.func_151219_a(json, "value", "supercalifragilisticexpialidocious");
        return ()->SmartHoppersConfig.isIntegrationAllowed(feature);
    }
}
