// Stand-in for Minecraft's NBTTagFloat: a float tag.
package net.minecraft.nbt;

public class NBTTagFloat extends NBTPrimitive {
    public NBTTagFloat(float value) {
        super(value);
    }

    @Override
    public byte getId() {
        return 5;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagFloat(value.floatValue());
    }

    @Override
    public String toString() {
        return value + "f";
    }
}
