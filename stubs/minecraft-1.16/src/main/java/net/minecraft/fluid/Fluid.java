// Stand-in for Minecraft's Fluid: a liquid type, a registry entry.
package net.minecraft.fluid;

import net.minecraft.world.IWorldReader;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Fluid extends ForgeRegistryEntry<Fluid> {
    private final FluidState defaultState = new FluidState(this);
    private final int tickRate;

    public Fluid(int tickRate) {
        this.tickRate = tickRate;
    }

    /** getDefaultState */
    public final FluidState func_207188_f() {
        return defaultState;
    }

    /** getTickRate */
    public int func_205569_a(IWorldReader world) {
        return tickRate;
    }

    @Override
    public String toString() {
        return "Fluid{" + getRegistryName() + "}";
    }
}
