/*
 * Recipe condition that holds while unlimited automation is allowed by the current HcbConfig; its
 * JSON arguments go unused.
 */
package org.oblevik.mcmods.superblocks.core.crafting;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import net.minecraftforge.common.crafting.IConditionFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.superblocks.common.HcbConfig;

/**
 * Whether {@link HcbConfig#isUnlimitedAutomationAllowed()}.
 */
public class UnlimitedAutomationEnabledConditionFactory implements IConditionFactory {
    @Override
    public BooleanSupplier parse(final JsonContext context, final JsonObject json) {
        // Evaluated lazily against whatever instance getInstance returns at that moment.
        return ()->HcbConfig.getInstance().isUnlimitedAutomationAllowed();
    }
}
