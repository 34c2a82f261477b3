/*
 * Adds a yellow tooltip line for each of an armor item's two extra lining layers, inner first and
 * then outer, when that layer's lining kind has a translation-key suffix in the lookup map. The
 * constructor fills the map, and the tooltip handler queries it once per layer through getTipFor.
 */
package org.oblevik.mcmods.armorunder.runtime;

import java.util.EnumMap;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.lib.Armory;
import org.oblevik.mcmods.lib.Armory.XLining;

@OnlyIn(Dist.CLIENT)
public final class CustomLinedArmorTooltip {

  /**
   * Field initializers run before this body, so _KNOWN already exists here even though it is
   * declared below; only these four lining kinds ever get a tooltip line.
   */
  CustomLinedArmorTooltip() {
    _KNOWN.put(XLining.OBSIDIAN_SHIELD, "ollie");
    _KNOWN.put(XLining.ANTIFREEZE_SHIELD, "otto");
    _KNOWN.put(XLining.CAMOUFLAGE_COVER, "oscar");
    _KNOWN.put(XLining.PHOTOSYNTHETIC, "olive");
  }
  
  @Nullable
  private IFormattableTextComponent getTipFor(final XLining.Def layer) {
    IFormattableTextComponent tip = null;
    // layer.name is used as the XLining key, and a kind that was not registered yields null, so
    // that layer adds nothing.
    final String match =_KNOWN.get(layer.name);
    if (match != null) {
      tip = new TranslationTextComponent("tooltip.auw.xlining."+match);
    }
    return tip;
  }
  
  @SubscribeEvent
  public void addSpecialLinedArmorTooltip(final ItemTooltipEvent event) {
    final ItemStack stack = event.getItemStack();
    final XLining.PairDef defn =Armory.getXLining(stack);
    IFormattableTextComponent tip =getTipFor(defn.inner);
    if (tip != null) {
      event.getToolTip().add(tip.func_240699_a_(TextFormatting.YELLOW));
    }
    tip =getTipFor(defn.outer);
    if (tip != null) {
      event.getToolTip().add(tip.func_240699_a_(TextFormatting.YELLOW));
    }
  }
  
  private final EnumMap<XLining, String> _KNOWN =new EnumMap<>(XLining.class);
  
}
