// Stand-in for Tough As Nails' ThirstHelper: each player's thirst data.
package toughasnails.api.thirst;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import toughasnails.thirst.ThirstData;

public class ThirstHelper {
    public static boolean enabled = true;
    private static final Map<Player, IThirst> DATA = new WeakHashMap<>();

    public static boolean isThirstEnabled() {
        // A plain flag here; Tough As Nails reads this from its config.
        return enabled;
    }

    public static IThirst getThirst(Player player) {
        return DATA.computeIfAbsent(player, p -> new ThirstData());
    }
}
