// Stand-in for Minecraft's IntArrayTag: an array of ints.
package net.minecraft.nbt;

import java.util.Arrays;

public class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) {
        this.data = data.clone();
    }

    /** getAsIntArray */
    public int[] getAsIntArray() {
        return data.clone();
    }

    @Override
    public byte getId() {
        return 11;
    }

    @Override
    public Tag copy() {
        return new IntArrayTag(data);
    }

    @Override
    public String toString() {
        return Arrays.toString(data);
    }
}
