// Stand-in for Minecraft's AbstractAttributeMap: an entity's attributes, by attribute and by name.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class AbstractAttributeMap {
    private final Map<String, IAttributeInstance> byName = new LinkedHashMap<>();

    /** getAttributeInstance: made on first use */
    public IAttributeInstance func_111151_a(IAttribute attribute) {
        IAttributeInstance instance = byName.get(attribute.func_111108_a());
        return instance != null ? instance : func_111150_b(attribute);
    }

    /** getAttributeInstanceByName */
    @Nullable
    public IAttributeInstance func_111152_a(String name) {
        return byName.get(name);
    }

    /** registerAttribute */
    public IAttributeInstance func_111150_b(IAttribute attribute) {
        return byName.computeIfAbsent(attribute.func_111108_a(), n -> new ModifiableAttributeInstance(attribute));
    }
}
