/*
 * Registers a recipe condition with the id is_allowed through Forge's CraftingHelper. The
 * condition is answered by the mod configuration through the library's config-allows serializer.
 */
package org.oblevik.mcmods.armorunder.recipes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.CraftingHelper;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.lib.recipes.ConfigAllowsCondition;

public final class ConfigAllowsConditionSerializer extends ConfigAllowsCondition.Serializer {

    ConfigAllowsConditionSerializer() {
        super(ModConfig.getInstance());
    }

    static final void register() {
        CraftingHelper.register(new ConfigAllowsConditionSerializer());
    }

    private final static ResourceLocation NAME = ModInfo.r("is_allowed");

    @Override
    public ResourceLocation getID() {
        return NAME;
    }

    @Override
    protected boolean defaultValue() { 
        // Supplies true as the default value that the base condition serializer asks for.
        return true;
    }
}
