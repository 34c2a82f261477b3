// Stand-in for Minecraft's IntTag: an int number.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private IntTag(int value) {
        super((byte) 3, value);
    }

    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }
}
