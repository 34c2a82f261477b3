// Stand-in for Minecraft's NBTTagShort: a short tag.
package net.minecraft.nbt;

public class NBTTagShort extends NBTPrimitive {
    public NBTTagShort(short value) {
        super(value);
    }

    @Override
    public byte getId() {
        return 2;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagShort(value.shortValue());
    }

    @Override
    public String toString() {
        return value + "s";
    }
}
