// Stand-in for Minecraft's GossipContainer: what villagers say about each player, by kind.
package net.minecraft.world.entity.ai.gossip;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GossipContainer {
    private final Map<UUID, Map<GossipType, Integer>> gossips = new HashMap<>();

    /** remove(target, type) */
    public void m_148168_(UUID target, GossipType type) {
        Map<GossipType, Integer> g = gossips.get(target);
        if (g != null)
            g.remove(type);
    }
}
