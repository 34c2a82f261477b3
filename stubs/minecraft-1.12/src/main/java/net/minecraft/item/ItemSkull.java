// Stand-in for Minecraft's ItemSkull: the item type, for type checks and its static helpers.
package net.minecraft.item;

public class ItemSkull extends Item {
    public ItemSkull() {
        func_77625_d(1);
    }
}
