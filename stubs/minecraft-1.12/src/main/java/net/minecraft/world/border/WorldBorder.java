// Stand-in for Minecraft's WorldBorder: the square edge of the world, centred on the origin.
package net.minecraft.world.border;

import net.minecraft.util.math.BlockPos;

public class WorldBorder {
    private double size = 6.0E7D;

    /** contains */
    public boolean func_177746_a(BlockPos pos) {
        return Math.abs(pos.func_177958_n() + 0.5D) < size / 2 && Math.abs(pos.func_177952_p() + 0.5D) < size / 2;
    }

}
