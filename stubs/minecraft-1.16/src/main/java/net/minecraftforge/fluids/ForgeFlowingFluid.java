// Stand-in for Forge's ForgeFlowingFluid: a mod liquid in its source or flowing form, with its block, bucket and attributes.
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.Item;
import net.minecraft.item.Items;

/**
 * still, flowing and bucket are kept but never read; Forge's fluid returns them from getSource,
 * getFlowing and getFilledBucket (Items.AIR with no bucket).
 */
public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Supplier<? extends Fluid> still, flowing;
    private final FluidAttributes.Builder attributes;
    @Nullable
    private final Supplier<? extends FlowingFluidBlock> block;
    @Nullable
    private final Supplier<? extends Item> bucket;

    protected ForgeFlowingFluid(Properties properties, boolean source) {
        super(5, source);
        this.still = properties.still;
        this.flowing = properties.flowing;
        this.attributes = properties.attributes;
        this.block = properties.block;
        this.bucket = properties.bucket;
    }

    @Override
    public net.minecraft.block.Block getBlockFor() {
        return block != null ? block.get() : super.getBlockFor();
    }

    @Override
    protected FluidAttributes createAttributes() {
        return attributes.build(this);
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) {
            super(properties, false);
        }
    }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) {
            super(properties, true);
        }
    }

    /**
     * Forge's Properties also set tick rate, slope distance, explosion resistance and more.
     */
    public static class Properties {
        private final Supplier<? extends Fluid> still, flowing;
        private final FluidAttributes.Builder attributes;
        private Supplier<? extends FlowingFluidBlock> block;
        private Supplier<? extends Item> bucket;

        public Properties(Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing, FluidAttributes.Builder attributes) {
            this.still = still;
            this.flowing = flowing;
            this.attributes = attributes;
        }

        public Properties block(Supplier<? extends FlowingFluidBlock> block) {
            this.block = block;
            return this;
        }

        public Properties bucket(Supplier<? extends Item> bucket) {
            this.bucket = bucket;
            return this;
        }
    }
}
