// Stand-in for Minecraft's CompoundNBT: named NBT values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundNBT implements INBT {
    private final Map<String, INBT> map = new LinkedHashMap<>();

    @Override
    public byte func_74732_a() {
        return 10;
    }

    @Override
    public CompoundNBT func_74737_b() {
        CompoundNBT copy = new CompoundNBT();
        map.forEach((k, v) -> copy.map.put(k, v.func_74737_b()));
        return copy;
    }

    public Set<String> keySet() {
        return map.keySet();
    }

    /** put */
    public INBT func_218657_a(String key, INBT value) {
        return map.put(key, value);
    }

    /** putByte */
    public void func_74774_a(String key, byte value) {
        map.put(key, new ByteNBT(value));
    }

    /** putInt */
    public void func_74768_a(String key, int value) {
        map.put(key, new IntNBT(value));
    }

    /** putString */
    public void func_74778_a(String key, String value) {
        map.put(key, new StringNBT(value));
    }

    /** contains */
    public boolean func_74764_b(String key) {
        return map.containsKey(key);
    }

    /** contains with type; 99 matches any number. */
    public boolean func_150297_b(String key, int type) {
        INBT value = map.get(key);
        if (value == null)
            return false;
        int id = value.func_74732_a();
        return id == type || (type == 99 && (id == 1 || id == 3));
    }

    /** getByte */
    public byte func_74771_c(String key) {
        INBT value = map.get(key);
        return value instanceof ByteNBT b ? b.value : value instanceof IntNBT i ? (byte) i.value : 0;
    }

    /** getInt */
    public int func_74762_e(String key) {
        INBT value = map.get(key);
        return value instanceof IntNBT i ? i.value : value instanceof ByteNBT b ? b.value : 0;
    }

    /** getString */
    public String func_74779_i(String key) {
        return map.get(key) instanceof StringNBT s ? s.value : "";
    }

    /** getCompound */
    public CompoundNBT func_74775_l(String key) {
        return map.get(key) instanceof CompoundNBT c ? c : new CompoundNBT();
    }

    /** getList */
    public ListNBT func_150295_c(String key, int type) {
        return map.get(key) instanceof ListNBT l && (l.isEmpty() || l.get(0).func_74732_a() == type) ? l : new ListNBT();
    }

    /** remove */
    public void func_82580_o(String key) {
        map.remove(key);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundNBT c && c.map.equals(map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        // Unlike the game's SNBT text such as {a:1b}, this gives Java map text, where byte, int
        // and string values print as default object text.
        return map.toString();
    }
}
