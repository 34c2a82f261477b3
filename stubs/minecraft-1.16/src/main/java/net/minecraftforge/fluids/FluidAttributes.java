// Stand-in for Forge's FluidAttributes: a fluid's color, temperature and name.
package net.minecraftforge.fluids;

import net.minecraft.fluid.Fluid;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class FluidAttributes {
    private final int color, temperature;
    private final boolean gaseous;
    private final String translationKey;

    /**
     * Textures, density and viscosity are not carried over; Forge's attributes keep them, with
     * getters.
     */
    protected FluidAttributes(Builder builder, Fluid fluid) {
        this.color = builder.color;
        this.temperature = builder.temperature;
        this.gaseous = builder.gaseous;
        this.translationKey = builder.translationKey != null ? builder.translationKey : Util.func_200697_a("fluid", fluid.getRegistryName());
    }

    public static Builder builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        return new Builder(stillTexture, flowingTexture, FluidAttributes::new);
    }

    public int getColor() {
        return color;
    }

    /** In kelvin; 300 for water, 1300 for lava. */
    public int getTemperature() {
        return temperature;
    }

    public boolean isGaseous(FluidStack stack) {
        return gaseous;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public ITextComponent getDisplayName(FluidStack stack) {
        return new TranslationTextComponent(translationKey);
    }

    public static class Builder {
        private final ResourceLocation stillTexture, flowingTexture;
        private final java.util.function.BiFunction<Builder, Fluid, FluidAttributes> factory;
        private int color = 0xFFFFFFFF, density = 1000, viscosity = 1000, temperature = 300;
        /**
         * With no setter for these two, gaseous stays false and the key is derived from the
         * registry name, unlike Forge's builder.
         */
        private boolean gaseous;
        private String translationKey;

        protected Builder(ResourceLocation stillTexture, ResourceLocation flowingTexture, java.util.function.BiFunction<Builder, Fluid, FluidAttributes> factory) {
            this.stillTexture = stillTexture;
            this.flowingTexture = flowingTexture;
            this.factory = factory;
        }

        public final Builder color(int color) {
            this.color = color;
            return this;
        }

        public final Builder density(int density) {
            this.density = density;
            return this;
        }

        public final Builder viscosity(int viscosity) {
            this.viscosity = viscosity;
            return this;
        }

        public final Builder temperature(int temperature) {
            this.temperature = temperature;
            return this;
        }

        public FluidAttributes build(Fluid fluid) {
            return factory.apply(this, fluid);
        }
    }
}
