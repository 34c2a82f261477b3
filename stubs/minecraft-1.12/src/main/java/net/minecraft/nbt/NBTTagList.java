// Stand-in for Minecraft's NBTTagList: a list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
    private final List<NBTBase> tags = new ArrayList<>();
    private byte tagType;

    /** appendTag: adds a tag of the list's type (the first tag sets it). */
    public void func_74742_a(NBTBase tag) {
        // Tags of id 0 or of another type than the list's are dropped with no warning, where
        // Minecraft also logs one.
        if (tag.getId() == 0)
            return;
        if (tagType == 0)
            tagType = tag.getId();
        else if (tagType != tag.getId())
            return;
        tags.add(tag);
    }

    /** set */
    public void func_150304_a(int index, NBTBase tag) {
        if (index >= 0 && index < tags.size() && (tagType == 0 || tagType == tag.getId())) {
            if (tagType == 0)
                tagType = tag.getId();
            tags.set(index, tag);
        }
    }

    /** removeTag */
    public NBTBase func_74744_a(int index) {
        return tags.remove(index);
    }

    /** getCompoundTagAt: a new empty compound when the entry is missing or no compound. */
    public NBTTagCompound func_150305_b(int index) {
        return index >= 0 && index < tags.size() && tags.get(index) instanceof NBTTagCompound c ? c : new NBTTagCompound();
    }

    /** getStringAt */
    public String func_150307_f(int index) {
        if (index < 0 || index >= tags.size())
            return "";
        NBTBase tag = tags.get(index);
        return tag instanceof NBTTagString s ? s.func_150285_a_() : tag.toString();
    }

    /** tagCount */
    public int func_74745_c() {
        return tags.size();
    }

    @Override
    public java.util.Iterator<NBTBase> iterator() {
        return tags.iterator();
    }

    public NBTBase get(int index) {
        // Out of range gives an empty compound with id 10, where Minecraft gives an end tag with
        // id 0.
        return index >= 0 && index < tags.size() ? tags.get(index) : new NBTTagCompound();
    }

    @Override
    public boolean func_82582_d() {
        return tags.isEmpty();
    }

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        tags.forEach(t -> copy.tags.add(t.func_74737_b()));
        return copy;
    }

    @Override
    public String toString() {
        return tags.stream().map(NBTBase::toString).collect(Collectors.joining(",", "[", "]"));
    }
}
