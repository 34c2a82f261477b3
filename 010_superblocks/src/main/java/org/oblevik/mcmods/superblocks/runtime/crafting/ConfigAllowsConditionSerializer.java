/*
 * Registers with Forge's CraftingHelper a ConfigAllowsCondition serializer bound to the HcbConfig
 * singleton, under the id from ModInfo.r("is_allowed"). Recipe JSON uses this id to test a yes/no
 * config option. The package-private constructor keeps outside creation to register().
 */
package org.oblevik.mcmods.superblocks.runtime.crafting;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.CraftingHelper;

import org.oblevik.mcmods.lib.recipes.ConfigAllowsCondition;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.common.HcbConfig;

/**
 * Condition checks for any Yes/No option in the mod config file.
 */
public final class ConfigAllowsConditionSerializer extends ConfigAllowsCondition.Serializer {

	private static final ResourceLocation NAME = ModInfo.r("is_allowed");
	
	public final static void register() {
		CraftingHelper.register(new ConfigAllowsConditionSerializer());
	}

	ConfigAllowsConditionSerializer() { super(HcbConfig.getInstance()); }
    	
	@Override
	public ResourceLocation getID() { return NAME; }
}
