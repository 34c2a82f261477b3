// Stand-in for Minecraft's CraftingInventory: a crafting grid of width x height slots, row by row.
package net.minecraft.inventory;

public class CraftingInventory extends Inventory {
    public CraftingInventory(int width, int height) {
        super(width * height);
    }
}
