// Stand-in for Minecraft's DoubleTag: a double number.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private DoubleTag(double value) {
        super((byte) 6, value);
    }

    public static DoubleTag valueOf(double value) {
        return new DoubleTag(value);
    }
}
