package org.oblevik.mcmods.pinklysheep.mending;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * No-op container slot that holds nothing and can do nothing; it is
 * placed off screen.
 * 
 */
public class DeadSlot extends Slot {

    /**
     * Passing the index keeps grid positions 0 to 8 in line with container slots 1 to 9, even for
     * the unused corners.
     */
    DeadSlot(IInventory inventory, int index, int y) {
        // An x of -10000 places the slot far outside the window. Only y follows the grid row.
        super(inventory, index, -10000, y);
    }
    
    /**
     * @param stack Ignored. Can't put anything.
     * @return Never. Can't put anything.
     */
    @Override
    public boolean func_75214_a(ItemStack stack) {
        return false;
    }
    
    /**
     * @param player Ignored. Can't take anything.
     * @return Never. Can't take anything.
     */
    @Override
    public boolean func_82869_a(EntityPlayer player) {
        return false;
    }
    
    /**
     * @return Never. Can't hover.
     */
    @SideOnly(Side.CLIENT)
    public boolean canBeHovered() {
        return false;
    }
    
    /**
     * @return Always blank.
     */
    @Override
    public ItemStack func_75211_c() {
        // Reports an empty stack whatever the inventory holds at this index.
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }
    
    /**
     * @param stack Ignored. Can't put anything.
     */
    @Override
    public void func_75215_d(ItemStack stack) {
    }
}
