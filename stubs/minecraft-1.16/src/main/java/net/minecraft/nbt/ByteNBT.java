// Stand-in for Minecraft's ByteNBT.
package net.minecraft.nbt;

public class ByteNBT implements INBT {
    final byte value;

    ByteNBT(byte value) {
        this.value = value;
    }

    @Override
    public byte func_74732_a() {
        return 1;
    }

    @Override
    public INBT func_74737_b() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteNBT b && b.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
