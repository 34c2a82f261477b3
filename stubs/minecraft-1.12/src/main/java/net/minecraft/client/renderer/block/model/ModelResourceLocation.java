// Stand-in for Minecraft's ModelResourceLocation: a model name with its variant.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

/**
 * Declares no equals or hashCode, where Minecraft's also compares the variant.
 */
public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(String pathIn) {
        this(pathIn.contains("#") ? pathIn.substring(0, pathIn.indexOf('#')) : pathIn, pathIn.contains("#") ? pathIn.substring(pathIn.indexOf('#') + 1) : "normal");
    }

    public ModelResourceLocation(ResourceLocation location, String variant) {
        this(location.toString(), variant);
    }

    public ModelResourceLocation(String location, String variant) {
        super(location);
        this.variant = variant == null ? "normal" : variant.toLowerCase(java.util.Locale.ROOT);
    }

    /** getVariant */
    public String func_177518_c() {
        return variant;
    }

    @Override
    public String toString() {
        return super.toString() + "#" + variant;
    }
}
