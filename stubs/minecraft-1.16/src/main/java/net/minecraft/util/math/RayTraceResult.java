// Stand-in for Minecraft's RayTraceResult: what a look or a line hit, if anything, and where.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public abstract class RayTraceResult {
    public enum Type {
        MISS, BLOCK, ENTITY
    }

    protected final Vector3d field_72307_f;

    protected RayTraceResult(Vector3d hitVec) {
        this.field_72307_f = hitVec;
    }

    /** getHitVec */
    public Vector3d func_216347_e() {
        return field_72307_f;
    }

    /** getType */
    public abstract Type func_216346_c();
}
