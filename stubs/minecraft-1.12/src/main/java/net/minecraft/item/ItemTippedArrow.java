// Stand-in for Minecraft's ItemTippedArrow: an arrow dipped in a potion.
package net.minecraft.item;

public class ItemTippedArrow extends ItemArrow {
    public ItemTippedArrow() {
    }
}
