// Stand-in for Minecraft's NBTTagCompound: named tags, read back by type with zero or empty defaults.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraftforge.common.util.Constants;

public class NBTTagCompound extends NBTBase {
    /**
     * Keeps insertion order for the key set, the text form and merges, where Minecraft's hash map
     * has no set order.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    /** getKeySet */
    public Set<String> func_150296_c() {
        return tags.keySet();
    }

    /** setTag */
    public void func_74782_a(String key, NBTBase value) {
        tags.put(key, value);
    }

    /** setByte */
    public void func_74774_a(String key, byte value) {
        tags.put(key, new NBTTagByte(value));
    }

    /** setShort */
    public void func_74777_a(String key, short value) {
        tags.put(key, new NBTTagShort(value));
    }

    /** setInteger */
    public void func_74768_a(String key, int value) {
        tags.put(key, new NBTTagInt(value));
    }

    /** setLong */
    public void func_74772_a(String key, long value) {
        tags.put(key, new NBTTagLong(value));
    }

    /** setFloat */
    public void func_74776_a(String key, float value) {
        tags.put(key, new NBTTagFloat(value));
    }

    /** setDouble */
    public void func_74780_a(String key, double value) {
        tags.put(key, new NBTTagDouble(value));
    }

    /** setString */
    public void func_74778_a(String key, String value) {
        tags.put(key, new NBTTagString(value));
    }

    /** setIntArray */
    public void func_74783_a(String key, int[] value) {
        tags.put(key, new NBTTagIntArray(value));
    }

    /** setBoolean */
    public void func_74757_a(String key, boolean value) {
        func_74774_a(key, (byte) (value ? 1 : 0));
    }

    /** getTag */
    public NBTBase func_74781_a(String key) {
        return tags.get(key);
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** hasKey with a tag type; 99 stands for any number. */
    public boolean func_150297_b(String key, int type) {
        NBTBase tag = tags.get(key);
        return tag != null && (tag.getId() == type || (type == 99 && tag instanceof NBTPrimitive));
    }

    private NBTPrimitive number(String key) {
        return tags.get(key) instanceof NBTPrimitive p ? p : null;
    }

    /** getByte */
    public byte func_74771_c(String key) {
        NBTPrimitive p = number(key);
        return p == null ? 0 : p.getByte();
    }

    /** getShort */
    public short func_74765_d(String key) {
        NBTPrimitive p = number(key);
        return p == null ? 0 : p.getShort();
    }

    /** getInteger */
    public int func_74762_e(String key) {
        NBTPrimitive p = number(key);
        return p == null ? 0 : p.getInt();
    }

    /** getLong */
    public long func_74763_f(String key) {
        NBTPrimitive p = number(key);
        return p == null ? 0 : p.getLong();
    }

    /** getFloat */
    public float func_74760_g(String key) {
        NBTPrimitive p = number(key);
        return p == null ? 0 : p.getFloat();
    }

    /** getDouble */
    public double func_74769_h(String key) {
        NBTPrimitive p = number(key);
        return p == null ? 0 : p.getDouble();
    }

    /** getString */
    public String func_74779_i(String key) {
        return tags.get(key) instanceof NBTTagString s ? s.func_150285_a_() : "";
    }

    /** getIntArray */
    public int[] func_74759_k(String key) {
        return tags.get(key) instanceof NBTTagIntArray a ? a.getIntArray() : new int[0];
    }

    /** getCompoundTag: a new empty compound when missing. */
    public NBTTagCompound func_74775_l(String key) {
        return tags.get(key) instanceof NBTTagCompound c ? c : new NBTTagCompound();
    }

    /** getTagList: a new empty list when missing or of another element type. */
    public NBTTagList func_150295_c(String key, int type) {
        if (tags.get(key) instanceof NBTTagList l && (l.func_74745_c() == 0 || l.get(0).getId() == type))
            return l;
        return new NBTTagList();
    }

    /** getBoolean */
    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    /** removeTag */
    public void func_82580_o(String key) {
        tags.remove(key);
    }

    @Override
    public boolean func_82582_d() {
        return tags.isEmpty();
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        tags.forEach((k, v) -> copy.tags.put(k, v.func_74737_b()));
        return copy;
    }

    @Override
    public String toString() {
        return tags.entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : new NBTTagString(e.getKey()).toString()) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }

    /** merge: copies the other tag's entries in, merging compounds inside compounds */
    public void func_179237_a(NBTTagCompound other) {
        for (String key : other.func_150296_c()) {
            NBTBase tag = other.func_74781_a(key);
            if (tag.func_74732_a() == Constants.NBT.TAG_COMPOUND && func_150297_b(key, Constants.NBT.TAG_COMPOUND))
                func_74775_l(key).func_179237_a((NBTTagCompound) tag);
            else
                func_74782_a(key, tag.func_74737_b());
        }
    }

    /** getSize */
    public int func_186856_d() {
        return tags.size();
    }
}
