// Stand-in for Minecraft's EnumRarity: how rare an item is shown to be.
package net.minecraft.item;

public enum EnumRarity {
    COMMON, UNCOMMON, RARE, EPIC
}
