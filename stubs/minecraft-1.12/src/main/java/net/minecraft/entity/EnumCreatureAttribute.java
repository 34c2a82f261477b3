// Stand-in for Minecraft's EnumCreatureAttribute: undead, arthropod ...
package net.minecraft.entity;

public enum EnumCreatureAttribute {
    UNDEFINED,
    UNDEAD,
    ARTHROPOD,
    ILLAGER;
}
