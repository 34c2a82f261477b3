// Stand-in for Minecraft's ShortTag: a short number.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private ShortTag(short value) {
        super((byte) 2, value);
    }

    public static ShortTag valueOf(short value) {
        return new ShortTag(value);
    }
}
