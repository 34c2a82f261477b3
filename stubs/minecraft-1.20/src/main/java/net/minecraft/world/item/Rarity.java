// Stand-in for Minecraft's Rarity: how rare an item is, from common to epic.
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
