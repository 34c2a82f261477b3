// Stand-in for Minecraft's NBTTagByte: a byte tag.
package net.minecraft.nbt;

public class NBTTagByte extends NBTPrimitive {
    public NBTTagByte(byte value) {
        super(value);
    }

    @Override
    public byte getId() {
        return 1;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagByte(value.byteValue());
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
