// Stand-in for Forge's ConfigElement: a config category (its properties) or a property, as a config screen element.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.client.config.IConfigElement;

public class ConfigElement implements IConfigElement {
    private final ConfigCategory category;
    private final Property prop;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
        this.prop = null;
    }

    public ConfigElement(Property prop) {
        this.category = null;
        this.prop = prop;
    }

    @Override
    public boolean isProperty() {
        return prop != null;
    }

    @Override
    public String getName() {
        return isProperty() ? prop.getName() : category.getName();
    }

    @Override
    public List<IConfigElement> getChildElements() {
        // For a property this gives an empty list; Forge gives null.
        List<IConfigElement> children = new ArrayList<>();
        if (!isProperty()) {
            for (Property p : category.getOrderedValues())
                children.add(new ConfigElement(p));
        }
        return children;
    }

    @Override
    public void set(Object value) {
        if (value instanceof Object[] values)
            prop.set(Arrays.stream(values).map(String::valueOf).toArray(String[]::new));
        else
            prop.set(String.valueOf(value));
    }
}
