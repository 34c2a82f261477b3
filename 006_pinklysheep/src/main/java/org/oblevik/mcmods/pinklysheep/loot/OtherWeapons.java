/*
 * Holds registry-injected stacks for six basemetals swords and adds whichever are present to loot
 * lists grouped as junk, scrap and minimal. When the other mod is absent, the holders stay null or
 * empty. Each adder therefore tests ItemStacks_isEmpty before adding, and the caller's list is the
 * only thing changed.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Swords from other mods, when present, to add into our weapons loot.
 */
public final class OtherWeapons
{
  /**
   * Forge fills these fields through the ItemStackHolder annotation; without a matching item they
   * keep their null value.
   */
  @GameRegistry.ItemStackHolder("basemetals:copper_sword")
  public final static ItemStack SIMPLE_SWORD_JUNK1 = null;
  @GameRegistry.ItemStackHolder("basemetals:cupronickel_sword")
  public final static ItemStack SIMPLE_SWORD_JUNK2 = null;
  @GameRegistry.ItemStackHolder("basemetals:bronze_sword")
  public final static ItemStack SIMPLE_SWORD_SCRAP1 = null;
  @GameRegistry.ItemStackHolder("basemetals:coldiron_sword")
  public final static ItemStack SIMPLE_SWORD_SCRAP2 = null;
  @GameRegistry.ItemStackHolder("basemetals:invar_sword")
  public final static ItemStack SIMPLE_SWORD_MINIMAL1 = null;
  @GameRegistry.ItemStackHolder("basemetals:steel_sword")
  public final static ItemStack SIMPLE_SWORD_MINIMAL2 = null;

  /**
   * The body is empty; calling it only forces this class to load.
   */
  static final void init() {
    ;
  }

  static final void addOtherSimpleJunkSwords(List<ItemStack> out) {
    if (!MinecraftGlue.ItemStacks_isEmpty(SIMPLE_SWORD_JUNK1)) out.add(SIMPLE_SWORD_JUNK1.func_77946_l());
    if (!MinecraftGlue.ItemStacks_isEmpty(SIMPLE_SWORD_JUNK2)) out.add(SIMPLE_SWORD_JUNK2.func_77946_l());
  }

  static final void addOtherSimpleMinimalSwords(List<ItemStack> out) {
    if (!MinecraftGlue.ItemStacks_isEmpty(SIMPLE_SWORD_MINIMAL1)) out.add(SIMPLE_SWORD_MINIMAL1.func_77946_l());
    if (!MinecraftGlue.ItemStacks_isEmpty(SIMPLE_SWORD_MINIMAL2)) out.add(SIMPLE_SWORD_MINIMAL2.func_77946_l());
  }

  /**
   * The scrap list also gets the minimal swords, so it can receive up to four entries while the
   * minimal list gets up to two.
   */
  static final void addOtherSimpleScrapSwords(List<ItemStack> out) {
    if (!MinecraftGlue.ItemStacks_isEmpty(SIMPLE_SWORD_SCRAP1)) out.add(SIMPLE_SWORD_SCRAP1.func_77946_l());
    if (!MinecraftGlue.ItemStacks_isEmpty(SIMPLE_SWORD_SCRAP2)) out.add(SIMPLE_SWORD_SCRAP2.func_77946_l());
    addOtherSimpleMinimalSwords(out);
  }

}
