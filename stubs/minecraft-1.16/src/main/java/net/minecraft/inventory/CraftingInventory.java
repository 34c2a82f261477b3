// Stand-in for Minecraft's CraftingInventory: a crafting grid of width x height slots, row by row.
package net.minecraft.inventory;

public class CraftingInventory extends Inventory {
    private final int width, height;

    public CraftingInventory(int width, int height) {
        super(width * height);
        this.width = width;
        this.height = height;
    }

    /** getWidth */
    public int func_174922_i() {
        return width;
    }

    /** getHeight */
    public int func_174923_h() {
        return height;
    }
}
