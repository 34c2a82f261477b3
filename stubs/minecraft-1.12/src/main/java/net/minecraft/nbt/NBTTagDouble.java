// Stand-in for Minecraft's NBTTagDouble: a double tag.
package net.minecraft.nbt;

public class NBTTagDouble extends NBTPrimitive {
    public NBTTagDouble(double value) {
        super(value);
    }

    @Override
    public byte getId() {
        return 6;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagDouble(value.doubleValue());
    }

    @Override
    public String toString() {
        return value + "d";
    }
}
