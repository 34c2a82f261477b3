// Stand-in for Forge's AABBTicket: a box in which something holds, for as long as the ticket is valid.
package net.minecraftforge.common.ticket;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public class AABBTicket {
    public final AxisAlignedBB axisAlignedBB;
    private boolean valid = true;

    public AABBTicket(AxisAlignedBB box) {
        this.axisAlignedBB = box;
    }

    public boolean isValid() {
        return valid;
    }

    public void invalidate() {
        valid = false;
    }

    /** Whether the block lies in the box. */
    public boolean matches(BlockPos pos) {
        return pos.func_177958_n() >= axisAlignedBB.minX && pos.func_177958_n() < axisAlignedBB.maxX && pos.func_177956_o() >= axisAlignedBB.minY
                && pos.func_177956_o() < axisAlignedBB.maxY && pos.func_177952_p() >= axisAlignedBB.minZ && pos.func_177952_p() < axisAlignedBB.maxZ;
    }
}
