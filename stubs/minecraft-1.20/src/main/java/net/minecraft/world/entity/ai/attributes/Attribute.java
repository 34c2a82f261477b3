// Stand-in for Minecraft's Attribute: a named entity attribute with its default and range.
package net.minecraft.world.entity.ai.attributes;

import net.minecraftforge.registries.ForgeRegistries;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private final double min, max;

    /**
     * The range stored here is never read; in Minecraft only RangedAttribute holds a range and
     * applies it.
     */
    public Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    /** getDefaultValue */
    public double m_22082_() {
        return defaultValue;
    }

    /** getDescriptionId */
    public String m_22087_() {
        return descriptionId;
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ATTRIBUTES.getKey(this));
    }

    protected Attribute(String descriptionId, double defaultValue) {
        this(descriptionId, defaultValue, -Double.MAX_VALUE, Double.MAX_VALUE);
    }
}
