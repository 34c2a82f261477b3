/*
 * Supplies two independent client-side tooltip handlers that both read the stack from the same
 * tooltip event. One describes the temperature-regulator lining and falls back to the Armory's
 * generic lining tooltip when that lining is absent. The other appends a gold modifier line to
 * items recognized as autoreg lining material.
 */
package org.oblevik.mcmods.armorunder.runtime;

import net.minecraft.item.ItemStack;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.armorunder.recipes.AutoregLinedArmorRecipe;
import org.oblevik.mcmods.lib.Armory;

@OnlyIn(Dist.CLIENT)
public final class LinedArmorTooltip {

	@SubscribeEvent
	public void addPlainLinedArmorTooltip(final ItemTooltipEvent event) {
	  final ItemStack stack = event.getItemStack();
	  final Armory.XLining.Def defn =Armory.getXLining(stack).get(Armory.XLining.TEMPERATURE_REGULATOR);
	  if (!defn.isEmpty()) {
      // The sign of the lining value picks the argument passed to the translation: 0 gives MILD,
      // -2 gives COOL and 5 gives WARM.
      final String what = defn.value==0 ? "MILD" : defn.value<0 ? "COOL" : "WARM";
      final IFormattableTextComponent tip = new TranslationTextComponent("tooltip.auw.xlining.ozzy", what);
      event.getToolTip().add(tip.func_240699_a_(TextFormatting.YELLOW));
    }
	  else {
	    // This is reached only without a temperature regulator, so this handler adds at most one
	    // line, and a null generic tooltip adds none.
	    final IFormattableTextComponent tip = Armory.getTLiningTooltip(stack);
	    if (tip != null) {
	      event.getToolTip().add(tip);
	    }
	  }
	}

	@SubscribeEvent
	public void addAutoregLiningTooltip(final ItemTooltipEvent event) {
	  final ItemStack stack = event.getItemStack();
	  // Returns before any tooltip is built when the stack fails the first check or its item is
	  // not an autoreg lining.
	  if (stack.func_190926_b()||!AutoregLinedArmorRecipe.isAutoregLining(stack.func_77973_b()))
      return;
	  final IFormattableTextComponent tip = AutoregLinedArmorRecipe.getLiningModifierTooltip(stack);
    if (tip != null) {
      event.getToolTip().add(tip.func_240699_a_(TextFormatting.GOLD));
    }
  }
	
}
