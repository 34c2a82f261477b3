// Stand-in for Minecraft's IntNBT.
package net.minecraft.nbt;

public class IntNBT implements INBT {
    final int value;

    IntNBT(int value) {
        this.value = value;
    }

    @Override
    public byte func_74732_a() {
        return 3;
    }

    @Override
    public INBT func_74737_b() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntNBT i && i.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
