// Stand-in for Forge's FluidType: the kind of a fluid (water, lava), which entities can be in.
package net.minecraftforge.fluids;

public class FluidType {
    private final String name;

    public FluidType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
