// Stand-in for Minecraft's RayTraceResult: what a look along a line hit.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    /** typeOfHit */
    public Type field_72313_a;
    /** sideHit */
    public EnumFacing field_178784_b;
    private final BlockPos blockPos;

    public RayTraceResult(Type type, EnumFacing side, BlockPos pos) {
        this.field_72313_a = type;
        this.field_178784_b = side;
        this.blockPos = pos;
    }

    /** getBlockPos */
    public BlockPos func_178782_a() {
        return blockPos;
    }
}
