/*
 * Output slot of the mending table: nothing can be placed in it, and a player may take its item
 * only when it holds one and they are in creative mode or have more than one xp level. Taking
 * fires the crafting event, charges survival players 17 xp, plays a magical effect and uses up the
 * grid. _amountCrafted sums the counts from partial takes until func_75208_c passes them to the
 * stack and clears them.
 */
package org.oblevik.mcmods.pinklysheep.mending;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public final class MendingSlot extends Slot {

    private final EntityPlayer _player;
    private final InventoryCrafting _craftingInventory;
    private int _amountCrafted;
    
    MendingSlot(EntityPlayer player, InventoryCrafting craftingInventory, IInventory container, int slotIndex, int x, int y) {
        super(container, slotIndex, x, y);
        _player = player;
        _craftingInventory = craftingInventory;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return false;
    }
    
    /**
     * Can the player take from the output slot?
     * 
     * @param player The player.
     * @return True if player has enough xp or in creative mode. False otherwise.
     */
    @Override
    public boolean func_82869_a(EntityPlayer player) {
        // Level 1 is not enough; a survival player needs level 2 or higher.
        return (func_75216_d() && 
            (MinecraftGlue.getPlayerInCreative(player) ||
             (player.field_71068_ca > 1))
        );
    }
    
    @Override
    protected void func_75210_a(ItemStack stack, int amount) {
        // Adds the count, then reports it at once through func_75208_c, which also resets it.
        _amountCrafted += amount;
        func_75208_c(stack);
    }
    
    @Override
    protected void func_75208_c(ItemStack stack) {
        // Skips the stack call when nothing has been counted since the last reset.
        if (_amountCrafted > 0) {
            stack.func_77980_a(_player.func_130014_f_(), _player, _amountCrafted);
        }
        _amountCrafted = 0;
    }

    @Override
    public ItemStack func_75209_a(int amount) {
        if (func_75216_d()) {
            // Counts no more than the stack holds: asking for 64 from a 1-item stack adds 1.
            _amountCrafted += Math.min(amount, func_75211_c().func_190916_E());
        }
        return super.func_75209_a(amount);
    }

    @Override
    protected void func_190900_b(int amount) {
        _amountCrafted += amount;
        super.func_190900_b(amount);
    }

    @Override
    public ItemStack func_190901_a(EntityPlayer player, ItemStack stack) {
        FMLCommonHandler.instance().firePlayerCraftingEvent(player, stack, _craftingInventory);
        // Reports the counted amount before the grid is changed.
        func_75208_c(stack);
        if (MinecraftGlue.getPlayerInSurvival(player)) {
            MinecraftGlue.XpCalculations.addXpToPlayer(player, -17);
        }
    
        World world = player.func_130014_f_();
        MinecraftGlue.Effects.playMagicalInteraction(world, player, 0.9f, (player.func_70681_au().nextFloat() * .1f + .9f));
    
        // -------------
        // use up one of each ingredient in the crafting grid
        for (int index = 0, n= _craftingInventory.func_70302_i_(); index < n; ++index) {
            ItemStack slotstack = _craftingInventory.func_70301_a(index);
            if (!MinecraftGlue.ItemStacks_isEmpty(slotstack)) {
                // Removes one item each from the edge twine slots and the center item.
                _craftingInventory.func_70298_a(index, 1);
            }
        }
    
        return stack;
    }
}
