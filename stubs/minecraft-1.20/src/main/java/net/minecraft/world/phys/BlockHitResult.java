// Stand-in for Minecraft's BlockHitResult: a block face was hit.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;
    private final Direction direction;

    /**
     * The inside argument is dropped here, while Minecraft's BlockHitResult keeps it for isInside.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location);
        this.pos = pos;
        this.direction = direction;
    }

    @Override
    public Type m_6662_() {
        return Type.BLOCK;
    }
}
