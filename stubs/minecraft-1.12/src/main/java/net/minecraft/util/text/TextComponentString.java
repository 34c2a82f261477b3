// Stand-in for Minecraft's TextComponentString: literal chat text.
package net.minecraft.util.text;

public class TextComponentString extends TextComponentBase {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public String func_150261_e() {
        return text;
    }

    @Override
    public TextComponentString func_150259_f() {
        // No style is copied here, unlike in Minecraft's copy.
        TextComponentString copy = new TextComponentString(text);
        for (ITextComponent s : func_150253_a())
            copy.func_150257_a(s.func_150259_f());
        return copy;
    }
}
