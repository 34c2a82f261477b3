// Stand-in for Minecraft's VoxelShape: a block-local shape, here one box or nothing.
package net.minecraft.util.math.shapes;

import net.minecraft.util.math.AxisAlignedBB;

public class VoxelShape {
    final AxisAlignedBB box;

    VoxelShape(AxisAlignedBB box) {
        this.box = box;
    }

    public boolean isEmpty() {
        return box == null;
    }

    /** getBoundingBox */
    public AxisAlignedBB func_197752_a() {
        if (box == null)
            throw new UnsupportedOperationException("No bounds for empty shape.");
        return box;
    }

    /** True when the shape fills the whole block. */
    public boolean isFullCube() {
        return box != null && box.minX <= 0 && box.minY <= 0 && box.minZ <= 0 && box.maxX >= 1 && box.maxY >= 1 && box.maxZ >= 1;
    }
}
