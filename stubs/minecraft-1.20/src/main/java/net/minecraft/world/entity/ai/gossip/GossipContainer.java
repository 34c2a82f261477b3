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

    /** The sum of what is said about the target: good kinds count up, bad ones down. */
    public int reputation(UUID target) {
        int sum = 0;
        for (Map.Entry<GossipType, Integer> e : gossips.getOrDefault(target, Map.of()).entrySet())
            sum += switch (e.getKey()) {
            case MAJOR_NEGATIVE -> -5 * e.getValue();
            case MINOR_NEGATIVE -> -e.getValue();
            default -> e.getValue();
            };
        return sum;
    }

}
