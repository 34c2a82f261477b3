/*
 * Registers a serializer for IsSupercompatibilityModeCondition, bound to HcbConfig.getInstance()
 * at construction and exposed under ModInfo.r("compat_mode"). Recipe JSON can then depend on the
 * compatibility mode setting. Nothing is registered until register() is called.
 */
package org.oblevik.mcmods.superblocks.runtime.crafting;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.CraftingHelper;

import org.oblevik.mcmods.lib.recipes.IsSupercompatibilityModeCondition;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.common.HcbConfig;

/**
 * Condition checks for if in "supersede" compatibilitiy mode or not.
 */
public final class IsSupercompatibilityModeConditionSerializer extends IsSupercompatibilityModeCondition.Serializer {

	private static final ResourceLocation NAME = ModInfo.r("compat_mode");
	
	public final static void register() {
		CraftingHelper.register(new IsSupercompatibilityModeConditionSerializer());
	}

	IsSupercompatibilityModeConditionSerializer() { super(HcbConfig.getInstance()); }
    
	@Override
	public ResourceLocation getID() { return NAME; }
}
