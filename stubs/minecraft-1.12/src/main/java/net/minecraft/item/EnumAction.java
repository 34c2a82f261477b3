// Stand-in for Minecraft's EnumAction: how an item is used (eat, drink, block ...).
package net.minecraft.item;

public enum EnumAction {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW;
}
