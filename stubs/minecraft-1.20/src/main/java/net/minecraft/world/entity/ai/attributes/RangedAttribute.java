// Stand-in for Minecraft's RangedAttribute: an attribute whose value is kept within bounds.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    final double min;
    final double max;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.min = min;
        this.max = max;
    }
}
