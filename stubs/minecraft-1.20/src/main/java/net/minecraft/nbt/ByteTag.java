// Stand-in for Minecraft's ByteTag: a byte number.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private ByteTag(byte value) {
        super((byte) 1, value);
    }

    public static ByteTag valueOf(byte value) {
        return new ByteTag(value);
    }
}
