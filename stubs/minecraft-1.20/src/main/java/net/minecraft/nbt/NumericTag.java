// Stand-in for Minecraft's NumericTag: a number tag (byte, short, int or long) that reads as any width.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final long value;
    private final byte id;

    NumericTag(byte id, long value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public byte getId() {
        return id;
    }

    @Override
    public Tag copy() {
        return this;
    }

    public long getAsLong() {
        return value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
