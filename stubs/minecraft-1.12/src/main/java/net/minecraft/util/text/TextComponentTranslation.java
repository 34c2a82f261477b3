// Stand-in for Minecraft's TextComponentTranslation: chat text given by a translation key and its arguments.
package net.minecraft.util.text;

import java.util.Arrays;

import net.minecraft.util.text.translation.I18n;

public class TextComponentTranslation implements ITextComponent {
    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** getKey */
    public String func_150268_i() {
        return key;
    }

    /** getFormatArgs */
    public Object[] func_150271_j() {
        return args;
    }

    @Override
    public String func_150260_c() {
        return I18n.func_74837_a(key, args);
    }

    @Override
    public String toString() {
        return "Translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
