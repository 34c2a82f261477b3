// Stand-in for Minecraft's NBT Tag: a value with a type id (1 byte .. 11 int array, 99 any number).
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    Tag copy();

    default String getAsString() {
        return toString();
    }
}
