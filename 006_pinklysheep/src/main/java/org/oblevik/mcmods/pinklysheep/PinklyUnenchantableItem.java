package org.oblevik.mcmods.pinklysheep;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Customized item that hard-disables basic enchanting and enchanted item support.
 * 
 * <h2>Usage</h2>
 * Meant as the 'common' way to prevent an item from being enhanced within
 * the constraints of Minecraft's existing APIs and (official) code.
 */
public class PinklyUnenchantableItem extends PinklyItem
{

  public PinklyUnenchantableItem(String oid, boolean hidden) {
    super(oid, hidden);
    // Registers during construction, before any subclass constructor body runs.
    autoregister();		// SETUP
  }
  
  public PinklyUnenchantableItem(String oid) {
    this(oid, false);
  }
  
  // ///
  // Item
  // ///
  
  @Override
  public boolean func_77616_k(ItemStack stack) {		// FRAGILE
    // Together with the next three methods, this blocks the table, enchantability and books,
    // whatever enchantment is offered.
    return false;
  }

  public int getItemEnchantability(ItemStack stack) {  // ?FRAGILE
    return 0;
  }

  @Override
  public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { // FRAGILE
    return false; 
  }
  
  public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
    return false;
  }
  
  /** By default, does nothing. */
  protected void addEndemicEnchantments(ItemStack stack) {}
  
  /**
   * Just called just after the ItemStack is recreated. Reinstates the endemic
   * enchants if the stack has no enchantments.
   */
  @Override
  public void func_77622_d(ItemStack stack, World worldIn, EntityPlayer playerIn) {
    Item item = stack.func_77973_b();
    // Endemic enchants return only when the stack has no enchantments at all.
    if (item == this && !stack.func_77948_v()) {
      addEndemicEnchantments(stack);
    }
  }
  
  // lists a new stack of this item, with any endemic enchants applied, for the creative tab
  @Override
  public void func_150895_a(CreativeTabs creativetabs, NonNullList<ItemStack> list) {
    if (func_194125_a(creativetabs)) {
      ItemStack stack = new ItemStack(this);
      addEndemicEnchantments(stack);
      list.add(stack);
    }
  }

  @SideOnly(Side.CLIENT)
  @Override
  public boolean func_77636_d(ItemStack stack) {
    // No glint is drawn, even when endemic enchants are present.
    return false;
  }

  @Override
  public EnumRarity func_77613_e(ItemStack stack) {
    // Rarity stays common whatever the stack carries.
    return EnumRarity.COMMON;
  }  

}
