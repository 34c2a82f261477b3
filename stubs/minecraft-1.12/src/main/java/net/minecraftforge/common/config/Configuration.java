// Stand-in for Forge's Configuration: categories of typed properties, read from and written to a .cfg file in Forge's text format.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraftforge.fml.common.Loader;

public class Configuration {
    private static final String VERSION_KEY = "~CONFIG_VERSION";
    private final File file;
    private final String definedConfigVersion;
    private String loadedConfigVersion;
    private final Map<String, ConfigCategory> categories = new TreeMap<>();
    private boolean changed;

    /** A configuration held only in memory. */
    public Configuration() {
        this(null, null);
    }

    public Configuration(File file) {
        this(file, null);
    }

    public Configuration(File file, String configVersion) {
        // The file is not read here; Forge's constructor loads it at once, so in this stub load
        // must be called first.
        this.file = file;
        this.definedConfigVersion = configVersion;
    }

    public File getConfigFile() {
        return file;
    }

    public String getLoadedConfigVersion() {
        return loadedConfigVersion;
    }

    public boolean hasChanged() {
        return changed || categories.values().stream().anyMatch(ConfigCategory::hasChanged);
    }

    public ConfigCategory getCategory(String category) {
        return categories.computeIfAbsent(category.toLowerCase(Locale.ENGLISH), name -> {
            changed = true;
            return new ConfigCategory(name);
        });
    }

    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, boolean defaultValue, String comment) {
        return get(category, key, Boolean.toString(defaultValue), comment, Property.Type.BOOLEAN);
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, int defaultValue, String comment) {
        return get(category, key, defaultValue, comment, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public Property get(String category, String key, int defaultValue, String comment, int minValue, int maxValue) {
        // minValue and maxValue are ignored here; Forge records them on the property as its
        // allowed range.
        return get(category, key, Integer.toString(defaultValue), comment, Property.Type.INTEGER);
    }

    public Property get(String category, String key, double defaultValue, String comment) {
        return get(category, key, defaultValue, comment, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public Property get(String category, String key, double defaultValue, String comment, double minValue, double maxValue) {
        // As with the int form, the range is dropped here, where Forge keeps it on the property.
        return get(category, key, Double.toString(defaultValue), comment, Property.Type.DOUBLE);
    }

    public Property get(String category, String key, String defaultValue, String comment) {
        return get(category, key, defaultValue, comment, Property.Type.STRING);
    }

    public Property get(String category, String key, String[] defaultValues) {
        return get(category, key, defaultValues, null);
    }

    public Property get(String category, String key, String[] defaultValues, String comment) {
        ConfigCategory cat = getCategory(category);
        Property prop = cat.get(key);
        // A stored single value under this key is replaced by the list default here; Forge keeps
        // the existing property.
        if (prop == null || !prop.isList()) {
            prop = new Property(key, defaultValues, Property.Type.STRING);
            cat.put(key, prop);
        }
        prop.setDefaults(defaultValues);
        prop.setComment(comment);
        return prop;
    }

    /** The property of this name in the category, made from the default when missing or when its stored value does not fit the type. */
    public Property get(String category, String key, String defaultValue, String comment, Property.Type type) {
        ConfigCategory cat = getCategory(category);
        Property prop = cat.get(key);
        // Here a stored property of another type, or a list, gives way to the default, and a value
        // that does not fit is reset; Forge returns the existing property with its stored value.
        if (prop == null || prop.isList() || prop.getType() != type) {
            prop = new Property(key, defaultValue, type);
            cat.put(key, prop);
        } else if (!prop.fits(prop.getString())) {
            prop.set(defaultValue);
        }
        prop.setDefault(defaultValue);
        prop.setComment(comment);
        return prop;
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        return getString(name, category, defaultValue, comment, null);
    }

    public String getString(String name, String category, String defaultValue, String comment, String[] validValues) {
        return get(category, name, defaultValue, comment + " [default: " + defaultValue + "]" + (validValues == null ? "" : " " + Arrays.toString(validValues))).getString();
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        return get(category, name, defaultValues, comment + " [default: " + Arrays.toString(defaultValues) + "]").getStringList();
    }

    /** Reads the file, when there is one, replacing what is held; a new or empty file is of the defined version. */
    public void load() {
        categories.clear();
        changed = false;
        loadedConfigVersion = null;
        if (file == null)
            return;
        Loader.instance().note("config files", Loader.getGameDir().toPath().relativize(file.getAbsoluteFile().toPath()));
        List<String> lines;
        try {
            // A missing file reads as empty and is not created here; Forge creates it during load.
            lines = file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : List.of();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (lines.isEmpty())
            loadedConfigVersion = definedConfigVersion;
        List<String> open = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            if (line.startsWith(VERSION_KEY + ":")) {
                loadedConfigVersion = line.substring(VERSION_KEY.length() + 1).trim();
            } else if (line.endsWith("{")) {
                open.add(unquote(line.substring(0, line.length() - 1).trim()));
            } else if (line.equals("}")) {
                if (!open.isEmpty())
                    open.remove(open.size() - 1);
            } else if (line.length() > 2 && line.charAt(1) == ':' && !open.isEmpty()) {
                Property.Type type = Property.Type.of(line.charAt(0));
                // Nested blocks make one flat category named by their path joined with dots; Forge
                // also links them as parent and child categories.
                ConfigCategory cat = getCategory(String.join(".", open));
                if (line.endsWith("<")) {
                    String key = unquote(line.substring(2, line.length() - 1).trim());
                    List<String> values = new ArrayList<>();
                    while (++i < lines.size() && !lines.get(i).trim().equals(">"))
                        values.add(lines.get(i).trim());
                    cat.put(key, new Property(key, values.toArray(new String[0]), type));
                } else {
                    int eq = line.indexOf('=');
                    String key = unquote(line.substring(2, eq));
                    cat.put(key, new Property(key, line.substring(eq + 1), type));
                }
            }
        }
        categories.values().forEach(ConfigCategory::resetChangedState);
        changed = false;
    }

    /** Writes every category and property to the file, in Forge's format. */
    public void save() {
        if (file == null)
            return;
        StringBuilder out = new StringBuilder("# Configuration file\n\n");
        if (definedConfigVersion != null)
            out.append(VERSION_KEY).append(": ").append(definedConfigVersion).append("\n\n");
        for (ConfigCategory cat : categories.values()) {
            out.append("##########################################################################################################\n# ")
                    .append(cat.getName()).append("\n#--------------------------------------------------------------------------------------------------------#\n");
            if (!cat.getComment().isEmpty())
                out.append("# ").append(cat.getComment().replace("\n", "\n# ")).append("\n");
            out.append("\n").append(quote(cat.getName())).append(" {\n");
            for (Property prop : cat.getOrderedValues()) {
                if (!prop.getComment().isEmpty())
                    out.append("    # ").append(prop.getComment().replace("\n", "\n    # ")).append("\n");
                out.append("    ").append(prop.getType().id).append(':').append(quote(prop.getName()));
                if (prop.isList()) {
                    out.append(" <\n");
                    for (String v : prop.getStringList())
                        out.append("        ").append(v).append("\n");
                    out.append("     >\n\n");
                } else {
                    out.append('=').append(prop.getString()).append("\n\n");
                }
            }
            out.append("}\n\n\n");
        }
        try {
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        categories.values().forEach(ConfigCategory::resetChangedState);
        changed = false;
    }

    private static String quote(String name) {
        return name.matches("[A-Za-z0-9._\\-]+") ? name : "\"" + name + "\"";
    }

    private static String unquote(String name) {
        return name.length() > 1 && name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
    }
}
