// Stand-in for Minecraft's FloatTag: a float number.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private FloatTag(float value) {
        super((byte) 5, value);
    }

    public static FloatTag valueOf(float value) {
        return new FloatTag(value);
    }
}
