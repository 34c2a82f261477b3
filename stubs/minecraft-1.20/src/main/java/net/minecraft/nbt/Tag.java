// Stand-in for Minecraft's NBT Tag: a value in a compound or list, with its type id (1 byte .. 11 int array; 99 asks for any number).
package net.minecraft.nbt;

public interface Tag {
    /** getId: 10 for a compound, 9 for a list, other numbers for plain values. */
    byte m_7060_();

    /** copy */
    Tag m_6426_();

    default String getAsString() {
        return toString();
    }
}
