/*
 * Recipe condition that holds while buckets are enabled in the current HcbConfig; the JSON
 * arguments are ignored.
 */
package org.oblevik.mcmods.superblocks.core.crafting;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import net.minecraftforge.common.crafting.IConditionFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.superblocks.common.HcbConfig;

/**
 * Whether {@link HcbConfig#areBucketsEnabled() buckets are enabled}.
 */
public class BucketsEnabledConditionFactory implements IConditionFactory {
    @Override
    public BooleanSupplier parse(final JsonContext context, final JsonObject json) {
        // Read on each evaluation, not when the condition is parsed.
        return ()->HcbConfig.getInstance().areBucketsEnabled();
    }
}
