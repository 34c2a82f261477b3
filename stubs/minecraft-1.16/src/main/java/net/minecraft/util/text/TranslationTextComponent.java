// Stand-in for Minecraft's TranslationTextComponent: a translation key with its arguments.
package net.minecraft.util.text;

import java.util.Arrays;
import java.util.stream.Collectors;

public class TranslationTextComponent extends TextComponent {
    private final String key;
    private final Object[] args;

    public TranslationTextComponent(String key, Object... args) {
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
    public String getString() {
        // getString gives the key followed by its arguments in brackets, not the translated text
        // Minecraft formats.
        return withSiblings(args.length == 0 ? key
                : key + Arrays.stream(args).map(a -> a instanceof ITextComponent c ? c.getString() : String.valueOf(a)).collect(Collectors.joining(", ", "[", "]")));
    }
}
