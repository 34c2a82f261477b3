// Stand-in for Minecraft's RayTraceContext: which fluids a ray trace stops at.
package net.minecraft.util.math;

public class RayTraceContext {
    public enum FluidMode {
        NONE, SOURCE_ONLY, ANY
    }
}
