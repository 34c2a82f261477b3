package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Ready-made IPortableStorage handlers for items and for blocks.
 */
final public class PortableStorageSupport {
	
	/**
	 * Storage handler for items: stores a fixed multiple of the stack's size;
	 * blocks are not supported.
	 */
	public static class ForItem implements IPortableStorage {
		
		private final int _size;
		
		public ForItem(int quantityPerStack) { _size = quantityPerStack; }
		
		/**
		 * By default each stacked item stores the player craft-grid size.
		 */
		public ForItem() { this(MinecraftGlue.PLAYER_CRAFT_GRID_SIZE()); }		
		
		@Override
		public String storedTypeName() { return "ITEM"; }
		
		@Override
		public int quantityStored(ItemStack stack, EntityPlayer player) { 
			// A null stack counts as one. Example: _size 4 with a stack of 3 gives 12.
			return _size * (stack != null ? MinecraftGlue.ItemStacks_getSize(stack) : 1); 
		}
		
		@Override
		public int quantityStored(IBlockState block, EntityPlayer player) { return -1; }
	}
	
	/**
	 * Storage handler for blocks: stores a fixed multiple of the stack's size,
	 * or the fixed quantity for a placed block.
	 */
	public static class ForBlock implements IPortableStorage {
		
		private final int _size;
		
		public ForBlock(int quantityPerStack) { _size = quantityPerStack; }
		
		public ForBlock() { this(MinecraftGlue.TABLE_CRAFT_GRID_SIZE()); }
    
    @Override
    public String storedTypeName() { return "ITEM"; }
		
		@Override
		public int quantityStored(ItemStack stack, EntityPlayer player) {
			return _size * (stack != null ? MinecraftGlue.ItemStacks_getSize(stack) : 1);
		}
		
		@Override
		public int quantityStored(IBlockState block, EntityPlayer player) { return _size; }
	}		
}
