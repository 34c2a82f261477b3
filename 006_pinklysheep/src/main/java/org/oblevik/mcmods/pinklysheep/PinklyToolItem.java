package org.oblevik.mcmods.pinklysheep;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Customizes ItemTool to optimize for using in a same-mod customized tool.
 * 
 * This class provides greater customization than typical MC/Forge ItemTool
 * particularly around creating the base tool instances. The tool is
 * non-stackable and registers itself when constructed.
 */
abstract public class PinklyToolItem extends ItemTool implements Oidable, IUiTipped
{
  /**
   * One shared immutable empty set is used for tools with no natural target blocks.
   */
  protected static final Set<Block> _NO_TARGET_BLOCKS = Collections.emptySet();  

  /** By default, does nothing. */
  protected void addEndemicEnchantments(ItemStack stack) {}
  
  protected PinklyToolItem(String oid, float attackdamage, float attackspeed, ToolMaterial material, Set<Block> naturalTargetBlocks) {
    // Registration comes last, after the oid and the "pnk_" + oid translation key are set.
    super(attackdamage, attackspeed, material, naturalTargetBlocks);
    _oid = oid;
    func_77655_b("pnk_" + oid);		// NICE TO HAVE
    PinklyItem.autoregisterItem(this, oid);
  }
  
  protected PinklyToolItem(String oid, ToolMaterial material) {
  	// Defaults are attack damage 1.0, attack speed -2.0 and no natural target blocks.
  	this(oid, 1.0F, -2.0F, material, _NO_TARGET_BLOCKS);
  }
  
  // ///
  // Non-stackable
  // ///
  
  /** Makes this tool/item non-stackable (limit of one per stack). */
  @Override
  public final int getItemStackLimit(ItemStack stack) {
    // Final, so no subclass can make the tool stackable.
    return 1;
  }
  
  // ///
  // Random enchants
  // ///
    
  /**
   * By default returns an ItemStack of this item with any <i>endemic</i> enchants
   * 	already applied.
   * 	
   * @return an instance of this itemstack with any predetermined endemic enchants.
   */
  protected ItemStack newInstance() {
  	ItemStack tool = new ItemStack(this);
  	addEndemicEnchantments(tool);
  	return tool;
  }
	
  /**
   * Called just after the ItemStack is (re-)created. Reinstates the endemic
   * enchants if the tool has no enchantments.
   */
  @Override
  public void func_77622_d(ItemStack tool, World world, EntityPlayer player) {
    Item item = tool.func_77973_b();
    // Any enchantment already present, even a non-endemic one, stops the endemic set from being
    // re-added.
    if (item == this && !tool.func_77948_v()) {
      addEndemicEnchantments(tool);
    }
  }

  /**
   * Lists a new instance of this tool, with any endemic enchants applied, for
   * the given creative tab.
   */
  @Override
  public void func_150895_a(CreativeTabs creativetabs, NonNullList<ItemStack> list) {
    if (func_194125_a(creativetabs)) {
      // Creative-tab entries carry the endemic enchants, matching crafted stacks.
      ItemStack  itemstack = newInstance();
      list.add(itemstack);
    }
  }

  // ///
  // Tooltip
  // ///
  
  @SideOnly(Side.CLIENT)
  public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
    PinklyItem.addDocTipDefault(stack, tooltip);
  }
    
  // ///
  // Oidable
  // ///

  protected final String _oid;
  
  @Override
  public String oid() { return _oid; }
  
	// ///
	// Helpers
	// ///
  
  protected static final boolean isPristine(ItemStack stack, Item reference) {
    return PinklyItem.isPristine(stack, reference);
  }
  
}
