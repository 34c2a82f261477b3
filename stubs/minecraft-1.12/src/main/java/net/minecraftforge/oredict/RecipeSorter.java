// Stand-in for Forge's RecipeSorter: recipe ordering, which Forge 1.12 no longer applies; registrations are recorded.
package net.minecraftforge.oredict;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecipeSorter {
    public enum Category {
        UNKNOWN,
        SHAPELESS,
        SHAPED;
    }

    private static final Map<String, Category> CATEGORIES = new LinkedHashMap<>();

    public static void register(String name, Class<?> recipe, Category category, String dependencies) {
        CATEGORIES.put(name, category);
    }
}
