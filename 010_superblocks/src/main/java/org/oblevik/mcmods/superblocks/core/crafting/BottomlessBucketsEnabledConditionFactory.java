/*
 * Recipe condition that holds only while both buckets and bottomless buckets are enabled in the
 * current HcbConfig; the JSON context and object are ignored.
 */
package org.oblevik.mcmods.superblocks.core.crafting;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import net.minecraftforge.common.crafting.IConditionFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.superblocks.common.HcbConfig;

/**
 * Whether {@link HcbConfig#areBottomlessBucketsEnabled() bottomless buckets are enabled}.
 */
public class BottomlessBucketsEnabledConditionFactory implements IConditionFactory {
    @Override
    public BooleanSupplier parse(final JsonContext context, final JsonObject json) {
        // The lambda calls HcbConfig.getInstance() each time it is evaluated, so it follows a
        // replaced instance.
        return ()->(HcbConfig.getInstance().areBucketsEnabled() && HcbConfig.getInstance().areBottomlessBucketsEnabled());
    }
}
