// Stand-in for Forge's AABBTicket: a box in which something holds, for as long as the ticket is valid.
package net.minecraftforge.common.ticket;

import net.minecraft.util.math.AxisAlignedBB;

public class AABBTicket {
    public final AxisAlignedBB axisAlignedBB;
    private boolean valid = true;

    public AABBTicket(AxisAlignedBB box) {
        this.axisAlignedBB = box;
    }

    public void invalidate() {
        valid = false;
    }
}
