// Stand-in for Minecraft's SlotCrafting: a crafting result slot; taking from it uses up the grid and leaves the recipe's remainders.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.util.NonNullList;

public class SlotCrafting extends Slot {
    private final InventoryCrafting craftMatrix;
    private final EntityPlayer player;
    private int amountCrafted;

    public SlotCrafting(EntityPlayer player, InventoryCrafting craftingInventory, IInventory inventory, int slotIndex, int xPosition, int yPosition) {
        super(inventory, slotIndex, xPosition, yPosition);
        this.player = player;
        this.craftMatrix = craftingInventory;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return false;
    }

    @Override
    public ItemStack func_75209_a(int amount) {
        if (func_75216_d())
            amountCrafted += Math.min(amount, func_75211_c().func_190916_E());
        return super.func_75209_a(amount);
    }

    @Override
    protected void func_75210_a(ItemStack stack, int amount) {
        amountCrafted += amount;
        func_75208_c(stack);
    }

    @Override
    protected void func_190900_b(int numItemsCrafted) {
        amountCrafted += numItemsCrafted;
    }

    @Override
    protected void func_75208_c(ItemStack stack) {
        if (amountCrafted > 0) {
            stack.func_77980_a(player.field_70170_p, player, amountCrafted);
            net.minecraftforge.fml.common.FMLCommonHandler.instance().firePlayerCraftingEvent(player, stack, craftMatrix);
        }
        // Minecraft then unlocks the used recipe for the player; not here.
        amountCrafted = 0;
    }

    @Override
    public ItemStack func_190901_a(EntityPlayer player, ItemStack stack) {
        func_75208_c(stack);
        // Minecraft sets Forge's crafting player around this call; not here.
        NonNullList<ItemStack> left = CraftingManager.func_180303_b(craftMatrix, player.field_70170_p);
        for (int i = 0; i < left.size(); ++i) {
            ItemStack inGrid = craftMatrix.func_70301_a(i);
            ItemStack remainder = left.get(i);
            if (!inGrid.func_190926_b()) {
                craftMatrix.func_70298_a(i, 1);
                inGrid = craftMatrix.func_70301_a(i);
            }
            // A remainder equal to the cell's leftover goes to the player; Minecraft merges them
            // in the cell.
            if (!remainder.func_190926_b()) {
                if (inGrid.func_190926_b())
                    craftMatrix.func_70299_a(i, remainder);
                else if (!player.field_71071_by.func_70441_a(remainder))
                    player.func_71019_a(remainder, false);
            }
        }
        return stack;
    }
}
