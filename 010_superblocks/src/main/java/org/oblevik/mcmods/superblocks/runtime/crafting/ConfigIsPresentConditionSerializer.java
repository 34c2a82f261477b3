/*
 * Registers with CraftingHelper a ConfigIsPresentCondition serializer that checks
 * HcbConfig.getInstance() and is identified by ModInfo.r("is_present"). Because the constructor is
 * package-private, register() is the only way to create one from outside this package.
 */
package org.oblevik.mcmods.superblocks.runtime.crafting;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.CraftingHelper;

import org.oblevik.mcmods.lib.recipes.ConfigIsPresentCondition;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.common.HcbConfig;

/**
 * Condition checks for presence of the given item in the mod config file.
 */
public final class ConfigIsPresentConditionSerializer extends ConfigIsPresentCondition.Serializer {

	private static final ResourceLocation NAME = ModInfo.r("is_present");
	
	public final static void register() {
		CraftingHelper.register(new ConfigIsPresentConditionSerializer());
	}

	ConfigIsPresentConditionSerializer() { super(HcbConfig.getInstance()); }
    
	@Override
	public ResourceLocation getID() { return NAME; }
}
