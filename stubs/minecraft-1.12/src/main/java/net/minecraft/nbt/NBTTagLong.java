// Stand-in for Minecraft's NBTTagLong: a long tag.
package net.minecraft.nbt;

public class NBTTagLong extends NBTPrimitive {
    public NBTTagLong(long value) {
        super(value);
    }

    @Override
    public byte getId() {
        return 4;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagLong(value.longValue());
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
