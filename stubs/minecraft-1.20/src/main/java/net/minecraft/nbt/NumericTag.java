// Stand-in for Minecraft's NumericTag: a number of one of the NBT number types.
package net.minecraft.nbt;

public record NumericTag(byte type, Number value) implements Tag {
    @Override
    public byte m_7060_() {
        return type;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }
}
