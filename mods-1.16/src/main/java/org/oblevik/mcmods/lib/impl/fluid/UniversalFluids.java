package org.oblevik.mcmods.lib.impl.fluid;

import net.minecraft.fluid.Fluid;

import org.oblevik.mcmods.lib.Fluids;

/**
 * The fluids universal holders tell apart in their models.
 */
public final class UniversalFluids {
    /**
     * The values of the model property a holder's model picks its fluid texture by.
     */
    public enum Selector {
        NONE(0f), WATER(0.1f), LAVA(0.2f), MILK(0.3f), CUSTOM0(0.5f);

        private final float _value;

        Selector(float value) {
            _value = value;
        }

        public float value() {
            return _value;
        }

        /** The selector of a common fluid; NONE for any other. */
        public static Selector of(Fluid fluid) {
            if (fluid == Fluids.water())
                return WATER;
            if (fluid == Fluids.lava())
                return LAVA;
            if (!Fluids.isNone(fluid) && fluid == Fluids.milk())
                return MILK;
            return NONE;
        }
    }

    private UniversalFluids() {
    }
}
