// Stand-in for Minecraft's ItemTippedArrow: a tipped arrow.
package net.minecraft.item;

public class ItemTippedArrow extends Item {
}
