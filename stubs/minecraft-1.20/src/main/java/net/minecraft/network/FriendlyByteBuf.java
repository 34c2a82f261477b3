// Stand-in for Minecraft's FriendlyByteBuf: a netty byte buffer with writers and readers for game types.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf() {
        this(Unpooled.buffer());
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public FriendlyByteBuf writeBoolean(boolean v) {
        source.writeBoolean(v);
        return this;
    }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) {
            source.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        source.writeByte(v);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        // No length limit is checked, unlike Minecraft, which throws on a VarInt longer than 5
        // bytes.
        int v = 0, shift = 0;
        byte b;
        do {
            b = source.readByte();
            v |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    }

    /** writeVarIntArray */
    public FriendlyByteBuf m_130089_(int[] values) {
        m_130130_(values.length);
        for (int v : values)
            m_130130_(v);
        return this;
    }

    /** readVarIntArray */
    public int[] m_130100_() {
        int[] values = new int[m_130242_()];
        for (int i = 0; i < values.length; i++)
            values[i] = m_130242_();
        return values;
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        // No maximum length is checked on read or write, unlike Minecraft, which throws on strings
        // over 32767 characters.
        byte[] bytes = new byte[m_130242_()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    /** readResourceLocation */
    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        source.writeLong(pos.m_121878_());
        return this;
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        return BlockPos.m_122022_(source.readLong());
    }

    /** writeEnum */
    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return m_130130_(value.ordinal());
    }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[m_130242_()];
    }

    /** writeNbt: null writes an end marker */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null)
            source.writeByte(0);
        else
            writeTag(tag);
        return this;
    }

    /** readNbt */
    public CompoundTag m_130260_() {
        return source.getByte(source.readerIndex()) == 0 && source.readByte() == 0 ? null : (CompoundTag) readTag();
    }

    /** writeItem */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        return m_130079_(stack.m_41619_() ? null : stack.serializeNBT());
    }

    /** readItem */
    public ItemStack m_130267_() {
        CompoundTag saved = m_130260_();
        return saved == null ? ItemStack.f_41583_ : ItemStack.m_41712_(saved);
    }

    /**
     * Each tag goes out as a type byte, then VarInt counts with keys and element tags, or the
     * value's UTF-8 text; Minecraft writes binary NBT payloads instead, so the bytes differ.
     */
    private void writeTag(Tag tag) {
        source.writeByte(tag.m_7060_());
        if (tag instanceof CompoundTag c) {
            m_130130_(c.m_128431_().size());
            for (String k : c.m_128431_()) {
                m_130070_(k);
                writeTag(c.m_128423_(k));
            }
        } else if (tag instanceof ListTag l) {
            m_130130_(l.size());
            l.forEach(this::writeTag);
        } else
            m_130070_(tag.getAsString());
    }

    private Tag readTag() {
        byte type = source.readByte();
        switch (type) {
        case 10: {
            CompoundTag c = new CompoundTag();
            for (int i = m_130242_(); i > 0; i--) {
                String k = m_130277_();
                c.m_128365_(k, readTag());
            }
            return c;
        }
        case 9: {
            ListTag l = new ListTag();
            for (int i = m_130242_(); i > 0; i--)
                l.add(readTag());
            return l;
        }
        case 8:
            return StringTag.m_129297_(m_130277_());
        case 1:
            return ByteTag.valueOf(Byte.parseByte(m_130277_()));
        case 2:
            return ShortTag.valueOf(Short.parseShort(m_130277_()));
        case 3:
            return IntTag.valueOf(Integer.parseInt(m_130277_()));
        case 4:
            return LongTag.valueOf(Long.parseLong(m_130277_()));
        case 5:
            return FloatTag.valueOf(Float.parseFloat(m_130277_()));
        case 6:
            return DoubleTag.valueOf(Double.parseDouble(m_130277_()));
        // An int array tag (11) lands here and throws, unlike Minecraft, which reads it back.
        default:
            throw new IllegalStateException("Unreadable NBT type " + type);
        }
    }
}
