package org.oblevik.mcmods.smarthoppers.gravelsifter;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;

/**
 * Customized control slot for the sifter's tool; accepts only tools,
 * swords, hoes or a smart paper.
 */
public final class SifterControlSlot extends ContraptionControlSlot {
  
  SifterControlSlot(final IInventory contraption, final int idx, final int xp, final int yp) {
    super(contraption,idx,xp,yp,1);
  }

  @Override
  public boolean func_75214_a(final ItemStack stack) {
    boolean ok= super.func_75214_a(stack);
    // both a SmartPaper and a tool represent a tool as far as (only) Sifters are concerned.
    if (ok && !MinecraftGlue.ItemStacks_isEmpty(stack)) {
      Item item= stack.func_77973_b();
      // An empty stack keeps the parent's verdict. Otherwise only tools, swords, hoes or a smart
      // paper pass, and only if the parent check allowed them.
      ok= (item instanceof ItemTool || item instanceof ItemSword || item instanceof ItemHoe || Contraptions.is_smart_paper(stack));
    }
    return ok;
  }
}
