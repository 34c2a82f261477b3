// Stand-in for Minecraft's NBTTagIntArray: an int array tag.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.stream.Collectors;

public class NBTTagIntArray extends NBTBase {
    private final int[] data;

    public NBTTagIntArray(int[] data) {
        this.data = data;
    }

    public int[] getIntArray() {
        return data;
    }

    @Override
    public byte getId() {
        return 11;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagIntArray(data.clone());
    }

    @Override
    public String toString() {
        return "[I;" + Arrays.stream(data).mapToObj(String::valueOf).collect(Collectors.joining(",")) + "]";
    }
}
