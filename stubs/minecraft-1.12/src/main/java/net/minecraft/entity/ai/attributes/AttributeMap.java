// Stand-in for Minecraft's AttributeMap: an entity's attributes by name.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<String, IAttributeInstance> instances = new HashMap<>();

    /** registerAttribute */
    public IAttributeInstance func_111150_b(IAttribute attribute) {
        return instances.computeIfAbsent(attribute.func_111108_a(), n -> new ModifiableAttributeInstance(attribute));
    }

    /** getAttributeInstance */
    public IAttributeInstance func_111151_a(IAttribute attribute) {
        return instances.get(attribute.func_111108_a());
    }
}
