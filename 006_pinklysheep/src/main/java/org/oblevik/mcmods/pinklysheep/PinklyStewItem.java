/*
 * Base for stew-like foods that stack only to 6 and use the eat action with the hearty consume
 * duration. After one is eaten, a bowl is handed back to the player.
 */
package org.oblevik.mcmods.pinklysheep;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class PinklyStewItem extends PinklyFoodItem {

   protected PinklyStewItem(final String oid, final int healAmount, final float satModifier) {
      super(oid, healAmount, satModifier);
      func_77625_d(6); // only 6 hearty stews in a stack
   }
   
   @Override
   public EnumAction func_77661_b(final ItemStack stack) {
      return EnumAction.EAT;
   }

   @Override
   public int func_77626_a(final ItemStack stack) {
      return MinecraftGlue.HEARTY_FOOD_CONSUME_DURATION();
   }
   
   @Override
   public ItemStack func_77654_b(final ItemStack stack, final World world, final EntityLivingBase entity) {
      // The parent class does the eating and decides what remains of the stack.
      ItemStack remaining = super.func_77654_b(stack, world, entity);
      EntityPlayer player = MinecraftGlue.getPlayerOrNull(entity);
      // Only player eaters get a bowl. Any other living entity gets just the remaining stack.
      if (player != null) {
         remaining = PinklyFoodItem.returnOrDropContainer(remaining, player, new ItemStack(MinecraftGlue.Items_bowl));
      }
      return remaining;
   }

}
