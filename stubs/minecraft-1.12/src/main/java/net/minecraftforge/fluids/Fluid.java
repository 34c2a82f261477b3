// Stand-in for Forge's Fluid: a fluid type with its textures, block and physical values.
package net.minecraftforge.fluids;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

public class Fluid {
    public static final int BUCKET_VOLUME = 1000;

    protected final String fluidName;
    protected String unlocalizedName;
    protected final ResourceLocation still;
    protected final ResourceLocation flowing;
    protected int luminosity = 0;
    protected int density = 1000;
    protected int temperature = 300;
    protected int viscosity = 1000;
    protected boolean isGaseous;
    protected Block block;

    public Fluid(String fluidName, ResourceLocation still, ResourceLocation flowing) {
        this.fluidName = fluidName.toLowerCase(java.util.Locale.ENGLISH);
        this.unlocalizedName = fluidName;
        this.still = still;
        this.flowing = flowing;
    }

    public Fluid setUnlocalizedName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public Fluid setBlock(Block block) {
        // A second, different block is dropped silently here; Forge also keeps the first but logs
        // a warning.
        if (this.block == null || this.block == block)
            this.block = block;
        return this;
    }

    public Fluid setLuminosity(int luminosity) {
        this.luminosity = luminosity;
        return this;
    }

    public Fluid setDensity(int density) {
        this.density = density;
        return this;
    }

    public Fluid setTemperature(int temperature) {
        this.temperature = temperature;
        return this;
    }

    public Fluid setViscosity(int viscosity) {
        this.viscosity = viscosity;
        return this;
    }

    public final String getName() {
        return fluidName;
    }

    public final Block getBlock() {
        return block;
    }

    /** The name's key (no translations are shipped). */
    public String getLocalizedName(FluidStack stack) {
        // Forge translates this key; the stub returns it untranslated.
        return getUnlocalizedName() + ".name";
    }

    public String getUnlocalizedName() {
        return "fluid." + unlocalizedName;
    }

    public final int getLuminosity() {
        return luminosity;
    }

    public final int getDensity() {
        return density;
    }

    public final int getTemperature() {
        return temperature;
    }

    public final int getViscosity() {
        return viscosity;
    }

    /**
     * Forge has setGaseous; nothing here sets isGaseous.
     */
    public final boolean isGaseous() {
        return isGaseous;
    }

    @Override
    public String toString() {
        return "Fluid{" + fluidName + "}";
    }
}
