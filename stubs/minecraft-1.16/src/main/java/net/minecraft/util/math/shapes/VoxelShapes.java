// Stand-in for Minecraft's VoxelShapes: the full block, the empty shape, and box shapes.
package net.minecraft.util.math.shapes;

import net.minecraft.util.math.AxisAlignedBB;

public final class VoxelShapes {
    private static final VoxelShape FULL = new VoxelShape(new AxisAlignedBB(0, 0, 0, 1, 1, 1));
    private static final VoxelShape EMPTY = new VoxelShape(null);

    /** fullCube */
    public static VoxelShape func_197868_b() {
        return FULL;
    }

    /** empty */
    public static VoxelShape func_197880_a() {
        return EMPTY;
    }

    /** create */
    public static VoxelShape func_197881_a(AxisAlignedBB box) {
        return new VoxelShape(box);
    }

    private VoxelShapes() {
    }
}
