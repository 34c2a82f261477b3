// Stand-in for Minecraft's Fluid: a liquid type, a registry entry.
package net.minecraft.fluid;

import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Fluid extends ForgeRegistryEntry<Fluid> {
    private final FluidState defaultState = new FluidState(this);
    private final int tickRate;
    private FluidAttributes attributes;

    public Fluid(int tickRate) {
        this.tickRate = tickRate;
    }

    /** getDefaultState */
    public final FluidState func_207188_f() {
        return defaultState;
    }

    /** The block of the fluid's source; air when it has none. */
    public net.minecraft.block.Block getBlockFor() {
        if (this == Fluids.field_204546_a || this == Fluids.field_207212_b)
            return net.minecraft.block.Blocks.field_150355_j;
        if (this == Fluids.field_204547_b || this == Fluids.field_207213_d)
            return net.minecraft.block.Blocks.field_150353_l;
        return net.minecraft.block.Blocks.field_150350_a;
    }

    /** Forge: the fluid's attributes, made once. */
    public final FluidAttributes getAttributes() {
        if (attributes == null)
            attributes = createAttributes();
        return attributes;
    }

    /** Forge */
    protected FluidAttributes createAttributes() {
        return FluidAttributes.builder(null, null).build(this);
    }

    /** getTickRate */
    public int func_205569_a(IWorldReader world) {
        // The world argument is ignored here, so lava always ticks every 30; in Minecraft, lava
        // ticks every 10 in an ultrawarm dimension such as the Nether.
        return tickRate;
    }

    @Override
    public String toString() {
        return "Fluid{" + getRegistryName() + "}";
    }
}
