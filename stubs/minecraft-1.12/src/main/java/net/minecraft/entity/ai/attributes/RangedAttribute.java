// Stand-in for Minecraft's RangedAttribute: an attribute whose values stay within a range.
package net.minecraft.entity.ai.attributes;

import javax.annotation.Nullable;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double defaultValue, minimum, maximum;
    private String description;

    public RangedAttribute(@Nullable IAttribute parent, String name, double defaultValue, double minimum, double maximum) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    /** setDescription */
    public RangedAttribute func_111117_a(String description) {
        this.description = description;
        return this;
    }

    /** setShouldWatch */
    public RangedAttribute func_111112_a(boolean watch) {
        return this;
    }

    @Override
    public String func_111108_a() {
        return name;
    }

    @Override
    public double func_111109_a(double value) {
        return Math.max(minimum, Math.min(maximum, value));
    }

    @Override
    public double func_111110_b() {
        return defaultValue;
    }
}
