// Stand-in for Minecraft's NBTTagInt: a int tag.
package net.minecraft.nbt;

public class NBTTagInt extends NBTPrimitive {
    public NBTTagInt(int value) {
        super(value);
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagInt(value.intValue());
    }

    @Override
    public String toString() {
        return value + "";
    }
}
