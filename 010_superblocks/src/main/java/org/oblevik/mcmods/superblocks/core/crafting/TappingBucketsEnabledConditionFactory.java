/*
 * Recipe condition that holds only when buckets and tree tapping are both enabled, so disabling
 * buckets also disables tapping recipes.
 */
package org.oblevik.mcmods.superblocks.core.crafting;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import net.minecraftforge.common.crafting.IConditionFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.superblocks.common.HcbConfig;

/**
 * Whether {@link HcbConfig#isTreeTappingEnabled() tree tapping is enabled}.
 */
public class TappingBucketsEnabledConditionFactory implements IConditionFactory {
    @Override
    public BooleanSupplier parse(final JsonContext context, final JsonObject json) {
        // && stops early: isTreeTappingEnabled is not consulted when buckets are off.
        return ()->(HcbConfig.getInstance().areBucketsEnabled() && HcbConfig.getInstance().isTreeTappingEnabled());
    }
}
