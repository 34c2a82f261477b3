// Stand-in for FML's ByteBufUtils: var-ints, strings and NBT tags in a ByteBuf (a tag travels as its NBT text).
package net.minecraftforge.fml.common.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {
    /** Writes the value in 7-bit groups, low first; it must fit in maxSize bytes. */
    public static void writeVarInt(ByteBuf to, int value, int maxSize) {
        if (maxSize < 5 && (value < 0 || value >= 1 << (7 * maxSize)))
            throw new IllegalArgumentException("Integer " + value + " is too big for a varint of " + maxSize + " bytes");
        while ((value & -128) != 0) {
            to.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        to.writeByte(value);
    }

    public static int readVarInt(ByteBuf from, int maxSize) {
        int value = 0, size = 0;
        byte b;
        do {
            b = from.readByte();
            value |= (b & 127) << (7 * size++);
            if (size > maxSize)
                throw new IllegalArgumentException("Varint longer than " + maxSize + " bytes");
        } while ((b & 128) != 0);
        return value;
    }

    private static void writeText(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        writeVarInt(to, bytes.length, 5);
        to.writeBytes(bytes);
    }

    private static String readText(ByteBuf from) {
        int length = readVarInt(from, 5);
        String string = from.toString(from.readerIndex(), length, StandardCharsets.UTF_8);
        from.readerIndex(from.readerIndex() + length);
        return string;
    }

    /** A null tag travels as an empty text. */
    public static void writeTag(ByteBuf to, NBTTagCompound tag) {
        writeText(to, tag == null ? "" : tag.toString());
    }

    public static NBTTagCompound readTag(ByteBuf from) {
        String text = readText(from);
        try {
            return text.isEmpty() ? null : JsonToNBT.func_180713_a(text);
        } catch (NBTException e) {
            throw new IllegalArgumentException("Bad NBT in message: " + text, e);
        }
    }
}
