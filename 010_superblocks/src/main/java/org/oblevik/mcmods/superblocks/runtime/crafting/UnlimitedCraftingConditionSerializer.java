/*
 * Registers a condition serializer whose read ignores its JSON and always returns a
 * ConfigIsPresentCondition for the "unlimited_crafting" entry of HcbConfig.getInstance(). write
 * adds nothing to the JSON. The serializer's id is ModInfo.r("unlimited_crafting").
 */
package org.oblevik.mcmods.superblocks.runtime.crafting;

import com.google.gson.JsonObject;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

import org.oblevik.mcmods.lib.recipes.ConfigIsPresentCondition;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.common.HcbConfig;

public class UnlimitedCraftingConditionSerializer implements IConditionSerializer<ConfigIsPresentCondition> {

	private static final ResourceLocation NAME = ModInfo.r("unlimited_crafting");
	
	public final static void register() {
		CraftingHelper.register(new UnlimitedCraftingConditionSerializer());
	}
	
	@Override
	public final ConfigIsPresentCondition read(JsonObject json) {
		return new ConfigIsPresentCondition(HcbConfig.getInstance(),"unlimited_crafting");
	}
	
	@Override
	public final void write(JsonObject json, ConfigIsPresentCondition condition) { }

	@Override
	public ResourceLocation getID() { 
		return NAME; 
	}
}
