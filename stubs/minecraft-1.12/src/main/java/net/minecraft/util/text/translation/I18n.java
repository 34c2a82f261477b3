// Stand-in for Minecraft's server-side I18n: no language files ship, so a key translates to itself.
package net.minecraft.util.text.translation;
import java.util.Arrays;

public class I18n {
    /** translateToLocal */
    public static String func_74838_a(String key) {
        return key;
    }

    /** translateToLocalFormatted */
    public static String func_74837_a(String key, Object... format) {
        return format.length == 0 ? key : key + " " + java.util.Arrays.toString(format);
    }

    /** canTranslate */
    public static boolean func_94522_b(String key) {
        return false;
    }
}
