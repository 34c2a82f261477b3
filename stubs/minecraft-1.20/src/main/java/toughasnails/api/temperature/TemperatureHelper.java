// Stand-in for Tough As Nails' TemperatureHelper: each player's temperature data and the registered player modifiers.
package toughasnails.api.temperature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import toughasnails.config.TemperatureConfig;
import toughasnails.temperature.TemperatureData;

public class TemperatureHelper {
    public static final List<IPlayerTemperatureModifier> PLAYER_MODIFIERS = new ArrayList<>();
    /**
     * Kept by Player object here, not as a Tough As Nails capability, so a respawned player's new
     * object restarts at NEUTRAL.
     */
    private static final Map<Player, TemperatureData> DATA = new WeakHashMap<>();

    public static TemperatureLevel getTemperatureForPlayer(Player player) {
        return getTemperatureData(player).getLevel();
    }

    public static ITemperature getTemperatureData(Player player) {
        return DATA.computeIfAbsent(player, p -> new TemperatureData());
    }

    public static float getPercentHyperthermic(Player player) {
        return Math.min(1f, getTemperatureData(player).getHyperthermiaTicks() / (float) getTicksRequiredForHyperthermia());
    }

    public static int getTicksRequiredForHyperthermia() {
        return 400;
    }

    public static boolean isTemperatureEnabled() {
        return TemperatureConfig.enableTemperature.get();
    }

    public static void registerPlayerTemperatureModifier(IPlayerTemperatureModifier modifier) {
        PLAYER_MODIFIERS.add(modifier);
    }
}
