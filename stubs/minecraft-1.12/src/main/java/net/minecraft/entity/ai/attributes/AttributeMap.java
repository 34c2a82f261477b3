// Stand-in for Minecraft's AttributeMap: an entity's attributes by name; only those registered are there.
package net.minecraft.entity.ai.attributes;

import javax.annotation.Nullable;

public class AttributeMap extends AbstractAttributeMap {
    /** getAttributeInstance: null when the attribute is not registered */
    @Override
    @Nullable
    public IAttributeInstance func_111151_a(IAttribute attribute) {
        return func_111152_a(attribute.func_111108_a());
    }
}
