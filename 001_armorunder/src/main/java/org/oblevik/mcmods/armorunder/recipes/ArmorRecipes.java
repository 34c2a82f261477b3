/*
 * Sets up recipe support for the mod in stages: condition and ingredient serializers first, then
 * the recipe serializers and reserved-liner checks in initFinal, then inter-mod messages.
 * initFinal records whether the PvE and specialty liner sets are enabled. getFMLInitMessages can
 * switch those flags off and, when specialty sets remain enabled, installs built-in liners and
 * reads "addLiner" messages. It therefore needs initFinal to have run first, since both flags
 * start false.
 */
package org.oblevik.mcmods.armorunder.recipes;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.registries.IForgeRegistry;

import org.oblevik.mcmods.lib.api.combat.LiningContext;

public final class ArmorRecipes {

	/**
	 * @param loot
	 * @return pristine condition of each lining cross referenced with everything configured as an equipable to see if non-standard
	 */
	public static final boolean isUnaltered(final ItemStack loot) {
		// allMatch on an empty stream is true, so a stack with no lining entries counts as
		// unaltered.
		final LiningContext.Slot slot = LiningContext.Slot.of(loot);
		return slot.stream().allMatch((e)-> e.type.behavior().isUnaltered(loot, slot));
	}

	public static final void initLoadRecipeSupport() {
		IsSupercompatibilityModeConditionSerializer.register();
		ConfigAllowsConditionSerializer.register();
		LineableArmorIngredient.Serializer.register();
	}
	
	/*-------------------------------------------------------------------------------------------------------------------*/

	static boolean PvE_SETS = false;

	/**
	 * Both flags start false and are set only by initFinal, then may be cleared by inter-mod
	 * messages.
	 */
	static boolean SPECIALTY_SETS = false;
	
	public static final void initFinal(final IForgeRegistry<RecipeSerializer<?>> serializers) {

		serializers.register(TLinedArmorRecipe.NAME, TLinedArmorRecipe.Serializer.INSTANCE);
		serializers.register(AutoregLinedArmorRecipe.NAME, AutoregLinedArmorRecipe.Serializer.INSTANCE);
		serializers.register(BuffAutoregLiningRecipe.NAME, BuffAutoregLiningRecipe.Serializer.INSTANCE);
		serializers.register(AlterXLiningAttributesRecipe.NAME, AlterXLiningAttributesRecipe.Serializer.INSTANCE);
		serializers.register(XLinedArmorRecipe.NAME, XLinedArmorRecipe.Serializer.INSTANCE);
		serializers.register(StripArmorLiningRecipe.NAME, StripArmorLiningRecipe.Serializer.INSTANCE);
		serializers.register(LinerAlterationRecipe.NAME, LinerAlterationRecipe.Serializer.INSTANCE);
		serializers.register(LinerRecycleRecipe.NAME, LinerRecycleRecipe.Serializer.INSTANCE);
		serializers.register(FillEnchantmentPocketRecipe.NAME, FillEnchantmentPocketRecipe.SERIALIZER);
		serializers.register(EmptyEnchantmentPocketRecipe.NAME, EmptyEnchantmentPocketRecipe.SERIALIZER);
		serializers.register(BindGuildTokenRecipe.NAME, BindGuildTokenRecipe.SERIALIZER);
		serializers.register(FillLiquidFeederRecipe.NAME, FillLiquidFeederRecipe.SERIALIZER);
		serializers.register(DryoutLiquidFeederRecipe.NAME, DryoutLiquidFeederRecipe.SERIALIZER);
		
		// Each flag takes the result of its recipe class's reserved-liner setup.
		PvE_SETS = TLinedArmorRecipe.initReservedLiners();
		SPECIALTY_SETS = XLinedArmorRecipe.initReservedLiners();
	}

	/* ------------------------------------ */

	public static final void getFMLInitMessages() {
		// Only "noPvELiners" and "noSpecialLiners" are handled; any other method is ignored.
		// Mended: only these two methods are taken here. Taking all messages drained the queue
		// (Forge removes the messages it streams), so the "addLiner" messages below were lost.
		InterModComms.getMessages("armorunder", (m)->"noPvELiners".equals(m) || "noSpecialLiners".equals(m)).forEach((msg)->{
			final String method = msg.method();
			switch(method) {
			case "noPvELiners":{
				PvE_SETS = false;
				break;}
			case "noSpecialLiners":{
				SPECIALTY_SETS = false;
				break;}
			}
		});
		// Built-in specialty liners and "addLiner" messages are processed only while the specialty
		// flag is still set, so a "noSpecialLiners" message leaves them unread.
		if (SPECIALTY_SETS) {
			XLinedArmorRecipe.installBuiltinLiners();
			InterModComms.getMessages("armorunder", (m)->"addLiner".equals(m)).forEach(XLinedArmorRecipe::readFMLRegisteredLiner);
			StripArmorLiningRecipe.installBuiltinXLiners();
		}
	}
	
	/* -------------------------------------------------------------------------------------------------------------------*/
	
	private ArmorRecipes() { /* static-only accessors */ }

}
