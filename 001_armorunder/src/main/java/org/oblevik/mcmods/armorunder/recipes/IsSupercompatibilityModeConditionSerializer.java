/*
 * Registers with Forge's CraftingHelper a serializer for IsSupercompatibilityModeCondition. The
 * serializer is given this mod's ModConfig instance and answers to the mod-prefixed id
 * "compat_mode".
 */
package org.oblevik.mcmods.armorunder.recipes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.CraftingHelper;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.lib.recipes.IsSupercompatibilityModeCondition;

/**
 * Hook for IsSupercompatibilityModeCondition's serialization mechanism.
 */
public final class IsSupercompatibilityModeConditionSerializer extends IsSupercompatibilityModeCondition.Serializer {

    static final void register() {
        CraftingHelper.register(new IsSupercompatibilityModeConditionSerializer());
    }

    IsSupercompatibilityModeConditionSerializer() {
        super(ModConfig.getInstance());
    }

    @Override
    public ResourceLocation getID() {
        return NAME;
    }

    /**
     * Static initialisation finishes before register can create an instance, so getID never sees
     * this field unset.
     */
    private static final ResourceLocation NAME = ModInfo.r("compat_mode");

}
