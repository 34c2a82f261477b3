// Stand-in for Minecraft's Village: a village and the players' reputation with it.
package net.minecraft.village;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.util.math.BlockPos;

public class Village {
    private final BlockPos center;
    private final Map<UUID, Integer> playerReputation = new HashMap<>();

    public Village(BlockPos center) {
        this.center = center;
    }

    /** getCenter */
    public BlockPos func_180608_a() {
        return center;
    }

    /** getPlayerReputation */
    public int getPlayerReputation(UUID player) {
        return playerReputation.getOrDefault(player, 0);
    }

    /** Forge: whether the player's reputation is too low to trade */
    public boolean isPlayerReputationTooLow(UUID player) {
        return getPlayerReputation(player) <= -15;
    }

    /** Forge: modifyPlayerReputation, kept between -30 and 10 */
    public int modifyPlayerReputation(UUID player, int reputation) {
        int r = Math.max(-30, Math.min(10, getPlayerReputation(player) + reputation));
        playerReputation.put(player, r);
        return r;
    }
}
