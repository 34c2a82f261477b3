// Stand-in for Minecraft's RayTraceResult: what a look along a line hit.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;
import net.minecraft.entity.Entity;

public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY
}

    /** typeOfHit */
    public Type field_72313_a;
    /** sideHit */
    public EnumFacing field_178784_b;
    private final BlockPos blockPos;

    /**
     * Minecraft's class has no constructor of this form. It leaves field_72307_f and field_72308_g
     * null.
     */
    public RayTraceResult(Type type, EnumFacing side, BlockPos pos) {
        this.field_72313_a = type;
        this.field_178784_b = side;
        this.blockPos = pos;
    }

    /** getBlockPos */
    public BlockPos func_178782_a() {
        return blockPos;
    }

    /** hitVec */
    public Vec3d field_72307_f;
    /** entityHit */
    public Entity field_72308_g;

    public RayTraceResult(Vec3d hitVec, EnumFacing side, BlockPos pos) {
        this(Type.BLOCK, hitVec, side, pos);
    }

    public RayTraceResult(Type type, Vec3d hitVec, EnumFacing side, BlockPos pos) {
        field_72313_a = type;
        blockPos = pos;
        field_178784_b = side;
        field_72307_f = hitVec;
    }

    public RayTraceResult(Vec3d hitVec, EnumFacing side) {
        this(Type.BLOCK, hitVec, side, BlockPos.field_177992_a);
    }

    public RayTraceResult(Entity entity) {
        this(entity, new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v));
    }

    public RayTraceResult(Entity entity, Vec3d hitVec) {
        field_72313_a = Type.ENTITY;
        field_72308_g = entity;
        field_72307_f = hitVec;
        blockPos = null;
    }
}
