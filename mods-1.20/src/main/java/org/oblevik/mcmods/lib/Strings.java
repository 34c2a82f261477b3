package org.oblevik.mcmods.lib;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Text helpers.
 */
public final class Strings {
    private static final String[] ROMAN = { "", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X" };

    public static MutableComponent text(final String text) {
        return Component.m_237113_(text);
    }

    public static MutableComponent translatable(final String key) {
        return Component.m_237115_(key);
    }

    public static MutableComponent translatable(final String key, final Object... args) {
        return Component.m_237110_(key, args);
    }

    /**
     * "all" or "any" (or, when allowed, empty) names everything.
     */
    public static boolean isAllValue(final String value, final boolean emptyToo) {
        return (value == null || value.isEmpty()) ? emptyToo : "all".equalsIgnoreCase(value) || "any".equalsIgnoreCase(value) || "*".equals(value);
    }

    /**
     * "default" (or, when allowed, empty) asks for the default.
     */
    public static boolean isDefaultValue(final String value, final boolean emptyToo) {
        return (value == null || value.isEmpty()) ? emptyToo : "default".equalsIgnoreCase(value);
    }

    /**
     * 1 to 10 as roman numerals; other numbers as they are.
     */
    public static String romanNumeralify(final int n) {
        return n > 0 && n < ROMAN.length ? ROMAN[n] : String.valueOf(n);
    }

    /**
     * The text's JSON form, to keep in item data.
     */
    public static String serialize(final Component text) {
        return Component.Serializer.m_130703_(text);
    }

    private Strings() { }
}
