// Stand-in for Forge's ConfigCategory: a named group of properties in a Configuration, kept sorted by name.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ConfigCategory {
    private final String name;
    private final Map<String, Property> properties = new TreeMap<>();
    private String comment = "";
    private boolean changed;

    public ConfigCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Null becomes an empty comment here; Forge keeps the comment as given.
     */
    public void setComment(String comment) {
        this.comment = comment == null ? "" : comment;
    }

    public boolean containsKey(String key) {
        return properties.containsKey(key);
    }

    public Property get(String key) {
        return properties.get(key);
    }

    public void put(String key, Property property) {
        changed = true;
        properties.put(key, property);
    }

    public Set<String> keySet() {
        return properties.keySet();
    }

    public List<Property> getOrderedValues() {
        // Name order only; Forge uses a set property order first.
        return new ArrayList<>(properties.values());
    }

    public boolean hasChanged() {
        return changed || properties.values().stream().anyMatch(Property::hasChanged);
    }

    void resetChangedState() {
        changed = false;
        properties.values().forEach(Property::resetChangedState);
    }
}
