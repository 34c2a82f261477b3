// Stand-in for Minecraft's LanguageMap: the server's language, read from the assets/*/lang/en_us.json files on the classpath.
package net.minecraft.util.text;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraftforge.fml.loading.ModScanner;

public class LanguageMap {
    private static LanguageMap instance;
    private final Map<String, String> entries = new HashMap<>();

    /** getInstance */
    public static synchronized LanguageMap func_74808_a() {
        if (instance == null) {
            instance = new LanguageMap();
            for (Map.Entry<String, URL> file : ModScanner.resources("assets/"))
                if (file.getKey().endsWith("/lang/en_us.json"))
                    try (Reader in = new InputStreamReader(file.getValue().openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> instance.entries.put(e.getKey(), e.getValue().getAsString()));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
        }
        return instance;
    }

    /** func_230506_b_: whether the key has a text. */
    public boolean func_230506_b_(String key) {
        return entries.containsKey(key);
    }
}
