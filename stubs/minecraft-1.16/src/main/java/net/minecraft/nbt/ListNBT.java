// Stand-in for Minecraft's ListNBT: a list of NBT values.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListNBT extends AbstractList<INBT> implements INBT {
    private final List<INBT> list = new ArrayList<>();

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public INBT func_74737_b() {
        ListNBT copy = new ListNBT();
        list.forEach(e -> copy.add(e.func_74737_b()));
        return copy;
    }

    /** getCompound: the compound at the index, or an empty one. */
    public CompoundNBT func_150305_b(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundNBT c ? c : new CompoundNBT();
    }

    @Override
    public INBT get(int index) {
        return list.get(index);
    }

    @Override
    public INBT set(int index, INBT value) {
        return list.set(index, value);
    }

    @Override
    public void add(int index, INBT value) {
        // Unlike the game, which throws when a value's type differs from the list's, this stub
        // adds any value.
        list.add(index, value);
    }

    @Override
    public INBT remove(int index) {
        return list.remove(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
