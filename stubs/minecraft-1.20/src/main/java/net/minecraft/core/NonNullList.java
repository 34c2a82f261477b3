// Stand-in for Minecraft's NonNullList: a list without nulls; one made with a size keeps it, and clearing refills the default.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    @Nullable
    private final E defaultValue;

    private NonNullList(List<E> list, @Nullable E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    /** create */
    public static <E> NonNullList<E> m_122779_() {
        return new NonNullList<>(new ArrayList<>(), null);
    }

    /** withSize */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int size, E defaultValue) {
        Object[] filled = new Object[size];
        Arrays.fill(filled, Objects.requireNonNull(defaultValue));
        return new NonNullList<>(Arrays.asList((E[]) filled), defaultValue);
    }

    @Override
    public E get(int i) {
        return list.get(i);
    }

    @Override
    public E set(int i, E value) {
        return list.set(i, Objects.requireNonNull(value));
    }

    @Override
    public void add(int i, E value) {
        list.add(i, Objects.requireNonNull(value));
    }

    @Override
    public E remove(int i) {
        return list.remove(i);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void clear() {
        if (defaultValue == null)
            super.clear();
        else
            for (int i = 0; i < size(); i++)
                set(i, defaultValue);
    }

    /** of */
    @SafeVarargs
    public static <E> NonNullList<E> m_122783_(E dflt, E... values) {
        return new NonNullList<>(Arrays.asList(values), dflt);
    }
}
