// Stand-in for Minecraft's NBTBase: one named-binary-tag value.
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract byte getId();

    /** getId */
    public byte func_74732_a() {
        return getId();
    }

    /** copy */
    public abstract NBTBase func_74737_b();

    /** hasNoTags */
    public boolean func_82582_d() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Compares by id and text form, so compounds holding the same entries in another key order
        // are unequal here, unlike Minecraft.
        return o instanceof NBTBase other && other.getId() == getId() && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
