/*
 * Lists the four horizontal half-block slab placements plus a full DOUBLE, each built with its
 * direction, serialized name and a precomputed shape; fromDirectionOrNull maps a direction back to
 * its placement.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.util.Direction;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;

public enum VerticalSlabType implements IStringSerializable {
    NORTH(Direction.NORTH), 
    SOUTH(Direction.SOUTH), 
    WEST(Direction.WEST), 
    EAST(Direction.EAST), 
    DOUBLE(null);

    public final Direction direction;
    public final VoxelShape shape;

    @Override
    public String func_176610_l() { return _name; }

    @Override
    public String toString() { return func_176610_l(); }

    @Nullable
    public static final VerticalSlabType fromDirectionOrNull(Direction direction) {
        // Scans the cached array, since values() would clone on each call; DOUBLE is skipped, so
        // null, UP, DOWN or any unmatched direction returns null.
        for(VerticalSlabType type : _VALUES) {
            if (type.direction==null) continue;
            if (direction== type.direction) return type;
        }
        return null;
    }

// PRIVATE ////////////////////////////////////////

    private static final VerticalSlabType[] _VALUES = VerticalSlabType.values();

    VerticalSlabType(Direction direction) {
        // The serialized name is the direction's own name, or "double" when no direction is given.
        _name = (direction==null) ? "double" : direction.func_176610_l();
        this.direction = direction;
        if (direction==null) 
            shape = VoxelShapes.func_197868_b();
        else {
            double min = 0, mid=8, max = mid;
            // Negative directions take the far half (8 to 16), positive ones the near half (0 to
            // 8): NORTH spans Z 8..16, SOUTH Z 0..8, WEST X 8..16, EAST X 0..8.
            if (direction.func_176743_c()==Direction.AxisDirection.NEGATIVE) {
                min = mid;
                max = 2*mid;
            }
            if (direction.func_176740_k() == Direction.Axis.X)
                this.shape = Block.func_208617_a(min, 0, 0, max, 16, 16);       // AABB(from.X, 0, 0, to.X, 16, 16)
            else 
                this.shape = Block.func_208617_a(0, 0, min, 16, 16, max);       // AABB(0, 0, from.Z, 16, 16, to.Z)
        }
    }
    private final String _name;
}
