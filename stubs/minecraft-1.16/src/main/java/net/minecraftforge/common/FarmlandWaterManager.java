// Stand-in for Forge's FarmlandWaterManager: boxes of farmland kept watered, per world.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ticket.AABBTicket;

public class FarmlandWaterManager {
    private static final Map<World, List<AABBTicket>> TICKETS = new WeakHashMap<>();

    public static synchronized AABBTicket addAABBTicket(World world, AxisAlignedBB box) {
        AABBTicket ticket = new AABBTicket(box);
        TICKETS.computeIfAbsent(world, w -> new ArrayList<>()).add(ticket);
        return ticket;
    }

    /** Whether a valid ticket keeps the farmland at the position watered. */
    public static synchronized boolean hasBlockWaterTicket(World world, BlockPos pos) {
        return TICKETS.getOrDefault(world, List.of()).stream().anyMatch(t -> t.isValid() && t.matches(pos));
    }
}
