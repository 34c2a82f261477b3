// Stand-in for Minecraft's ItemShield: the item type, for type checks and its static helpers.
package net.minecraft.item;

public class ItemShield extends Item {
    public ItemShield() {
        func_77625_d(1);
    }
}
