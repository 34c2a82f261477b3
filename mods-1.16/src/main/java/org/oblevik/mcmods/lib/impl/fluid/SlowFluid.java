/*
 * Gives a source and a flowing fluid class that both report SLOW_TICK_RATE as their tick rate, so
 * a fluid built from the pair spreads at that pace.
 */
package org.oblevik.mcmods.lib.impl.fluid;

import net.minecraft.world.IWorldReader;
import net.minecraftforge.fluids.ForgeFlowingFluid;

/**
 * A thick fluid that spreads slowly, like lava.
 */
public final class SlowFluid {
    /** Ticks between spreads. */
    static final int SLOW_TICK_RATE = 30;

    public static class Source extends ForgeFlowingFluid.Source {
        public Source(ForgeFlowingFluid.Properties properties) {
            super(properties);
        }

        /**
         * The world is ignored, so the rate is the same everywhere.
         */
        @Override
        public int func_205569_a(IWorldReader world) {
            return SLOW_TICK_RATE;
        }
    }

    public static class Flowing extends ForgeFlowingFluid.Flowing {
        public Flowing(ForgeFlowingFluid.Properties properties) {
            super(properties);
        }

        @Override
        public int func_205569_a(IWorldReader world) {
            return SLOW_TICK_RATE;
        }
    }

    /**
     * No instances; the class only groups the two.
     */
    private SlowFluid() {
    }
}
