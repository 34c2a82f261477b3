package org.oblevik.mcmods.lib.impl.fluid;

import net.minecraft.fluid.Fluid;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidAttributes;

/**
 * Attributes of a mod fluid that is tinted one flat color, in the world and in containers.
 */
public class ContainerFluidAttributes extends FluidAttributes {
    protected ContainerFluidAttributes(FluidAttributes.Builder builder, Fluid fluid) {
        super(builder, fluid);
    }

    public static Builder builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        return new Builder(stillTexture, flowingTexture);
    }

    public static class Builder extends FluidAttributes.Builder {
        protected Builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
            super(stillTexture, flowingTexture, ContainerFluidAttributes::new);
        }

        /** The one ARGB color of the fluid. */
        public Builder flatColor(int argb) {
            color(argb);
            return this;
        }
    }
}
