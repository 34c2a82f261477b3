// Stand-in for Minecraft's TextComponentTranslation: chat text from a translation key and its arguments (no translations are shipped, so the key and arguments show).
package net.minecraft.util.text;

import java.util.Arrays;

public class TextComponentTranslation extends TextComponentBase {
    private final String key;
    private final Object[] formatArgs;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.formatArgs = args;
    }

    @Override
    public String func_150261_e() {
        return formatArgs.length == 0 ? key : key + " " + Arrays.toString(formatArgs);
    }

    @Override
    public TextComponentTranslation func_150259_f() {
        TextComponentTranslation copy = new TextComponentTranslation(key, formatArgs.clone());
        for (ITextComponent s : func_150253_a())
            copy.func_150257_a(s.func_150259_f());
        return copy;
    }
}
