// Stand-in for Minecraft's ItemBow: the item type, for type checks and its static helpers.
package net.minecraft.item;

public class ItemBow extends Item {
    public ItemBow() {
        func_77625_d(1);
    }
}
