// Stand-in for Minecraft's NBT Tag: a value in a compound or list.
package net.minecraft.nbt;

public interface Tag {
    /** getId: 10 for a compound, 9 for a list, other numbers for plain values. */
    byte m_7060_();

    /** copy */
    Tag m_6426_();
}
