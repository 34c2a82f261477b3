// Stand-in for Minecraft's server I18n: translations; no language files are shipped, so a key stays as it is.
package net.minecraft.util.text.translation;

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
