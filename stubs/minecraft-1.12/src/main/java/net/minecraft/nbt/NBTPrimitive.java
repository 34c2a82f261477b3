// Stand-in for Minecraft's NBTPrimitive: a numeric tag, readable as any number type.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
    final Number value;

    NBTPrimitive(Number value) {
        this.value = value;
    }

    public long getLong() {
        return value.longValue();
    }

    public int getInt() {
        // Truncates toward zero: a double -1.5 gives -1 here, where Minecraft's double and float
        // tags floor it to -2.
        return value.intValue();
    }

    public short getShort() {
        return value.shortValue();
    }

    public byte getByte() {
        return value.byteValue();
    }

    public double getDouble() {
        return value.doubleValue();
    }

    public float getFloat() {
        return value.floatValue();
    }
}
