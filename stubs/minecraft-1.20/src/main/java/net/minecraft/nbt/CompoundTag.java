// Stand-in for Minecraft's CompoundTag: named NBT values, kept as put.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    /** copy */
    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    /** getAllKeys */
    public Set<String> m_128431_() {
        return tags.keySet();
    }

    /** size */
    public int m_128440_() {
        return tags.size();
    }

    /** isEmpty */
    public boolean m_128456_() {
        return tags.isEmpty();
    }

    /** put */
    @Nullable
    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }

    /** get */
    @Nullable
    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    /** getTagType */
    public byte m_128435_(String key) {
        Tag t = tags.get(key);
        return t == null ? 0 : t.m_7060_();
    }

    /** contains */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** contains(key, type): type 99 takes any number */
    public boolean m_128425_(String key, int type) {
        int t = m_128435_(key);
        return t == type || (type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE);
    }

    /** remove */
    public void m_128473_(String key) {
        tags.remove(key);
    }

    private Number number(String key) {
        return tags.get(key) instanceof NumericTag n ? n.value() : 0;
    }

    /** putByte */
    public void m_128344_(String key, byte v) {
        tags.put(key, new NumericTag(TAG_BYTE, v));
    }

    /** putShort */
    public void m_128376_(String key, short v) {
        tags.put(key, new NumericTag(TAG_SHORT, v));
    }

    /** putInt */
    public void m_128405_(String key, int v) {
        tags.put(key, new NumericTag(TAG_INT, v));
    }

    /** putLong */
    public void m_128356_(String key, long v) {
        tags.put(key, new NumericTag(TAG_LONG, v));
    }

    /** putFloat */
    public void m_128350_(String key, float v) {
        tags.put(key, new NumericTag(TAG_FLOAT, v));
    }

    /** putDouble */
    public void m_128347_(String key, double v) {
        tags.put(key, new NumericTag(TAG_DOUBLE, v));
    }

    /** putBoolean */
    public void m_128379_(String key, boolean v) {
        m_128344_(key, (byte) (v ? 1 : 0));
    }

    /** putString */
    public void m_128359_(String key, String v) {
        tags.put(key, new StringTag(v));
    }

    /** putUUID */
    public void m_128362_(String key, UUID v) {
        m_128356_(key + "M", v.getMostSignificantBits());
        m_128356_(key + "L", v.getLeastSignificantBits());
    }

    /** hasUUID */
    public boolean m_128403_(String key) {
        return m_128441_(key + "M") && m_128441_(key + "L");
    }

    /** getUUID */
    public UUID m_128342_(String key) {
        return new UUID(m_128454_(key + "M"), m_128454_(key + "L"));
    }

    /** getByte */
    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    /** getShort */
    public short m_128448_(String key) {
        return number(key).shortValue();
    }

    /** getInt */
    public int m_128451_(String key) {
        return number(key).intValue();
    }

    /** getLong */
    public long m_128454_(String key) {
        return number(key).longValue();
    }

    /** getFloat */
    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    /** getDouble */
    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    /** getString */
    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.value() : "";
    }

    /** getCompound */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getList(key, element type) */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == type) ? l : new ListTag();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
