// Stand-in for Minecraft's server I18n: translations from each loaded mod's assets/<modid>/lang/en_us.lang on the classpath, as Forge injects them; a key with none stays as it is.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.common.Loader;

public class I18n {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();
    private static final Set<String> READ = new HashSet<>();

    /** The translation of the key, reading the lang file of each mod loaded since the last look-up. */
    private static synchronized String lookup(String key) {
        for (String modId : Loader.instance().getIndexedModList().keySet())
            if (READ.add(modId))
                read("assets/" + modId + "/lang/en_us.lang");
        return TRANSLATIONS.get(key);
    }

    private static void read(String path) {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null)
                return;
            BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = lines.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (!line.startsWith("#") && eq > 0)
                    TRANSLATIONS.put(line.substring(0, eq), line.substring(eq + 1));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** translateToLocal */
    public static String func_74838_a(String key) {
        String text = lookup(key);
        return text != null ? text : key;
    }

    /** translateToLocalFormatted */
    public static String func_74837_a(String key, Object... format) {
        String text = lookup(key);
        if (text != null)
            return String.format(text, format);
        return format.length == 0 ? key : key + " " + java.util.Arrays.toString(format);
    }

    /** canTranslate */
    public static boolean func_94522_b(String key) {
        return lookup(key) != null;
    }
}
