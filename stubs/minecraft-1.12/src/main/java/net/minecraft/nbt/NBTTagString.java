// Stand-in for Minecraft's NBTTagString: a text tag.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    private final String data;

    public NBTTagString(String data) {
        // A null text is kept without complaint in this stub, unlike Minecraft, whose constructor
        // throws on null.
        this.data = data;
    }

    @Override
    public byte getId() {
        return 8;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagString(data);
    }

    @Override
    public boolean func_82582_d() {
        return data.isEmpty();
    }

    /** getString */
    public String func_150285_a_() {
        return data;
    }

    @Override
    public String toString() {
        return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
