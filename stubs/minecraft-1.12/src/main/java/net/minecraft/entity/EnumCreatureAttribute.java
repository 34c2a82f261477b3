// Stand-in for Minecraft's EnumCreatureAttribute: undead, arthropod, illager or none.
package net.minecraft.entity;

public enum EnumCreatureAttribute {
    UNDEFINED, UNDEAD, ARTHROPOD, ILLAGER
}
