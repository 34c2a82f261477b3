/*
 * Base block that answers every IPortableStorage query by forwarding it to a
 * PortableStorageSupport.ForBlock helper built in the constructor. It is placed in the block
 * creative tab.
 */
package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class PinklyStorageBlock extends PinklyBlock implements IPortableStorage {

   protected PinklyStorageBlock(final String oid, final Material likeMaterial, final int capacity, final boolean hidden) {
      super(oid, likeMaterial, hidden);
      // A capacity of zero or less, such as -1 from the shorter constructor, selects the
      // no-argument helper. A positive value such as 64 is passed to the helper.
      final IPortableStorage tip = (capacity <= 0)? new PortableStorageSupport.ForBlock() : new PortableStorageSupport.ForBlock(capacity);
      _uiTip = tip;
      func_149647_a(MinecraftGlue.CreativeTabs_block);
   }
   
   protected PinklyStorageBlock(final String oid, final Material likeMaterial, final boolean hidden) {
      this(oid, likeMaterial, -1, hidden);
   }

   /**
    * Set once in the constructor. All three query methods depend on it.
    */
   protected final IPortableStorage _uiTip;

   @Override
   public String storedTypeName() {
      return _uiTip.storedTypeName();
   }

   @Override
   public int quantityStored(final ItemStack stack, final EntityPlayer player) {
      return _uiTip.quantityStored(stack, player);
   }

   @Override
   public int quantityStored(final IBlockState block, final EntityPlayer player) {
      return _uiTip.quantityStored(block, player);
   }
   
}
