// Stand-in for Tough As Nails' IPlayerTemperatureModifier: changes a player's target temperature level.
package toughasnails.api.temperature;

import net.minecraft.world.entity.player.Player;

public interface IPlayerTemperatureModifier {
    TemperatureLevel modify(Player player, TemperatureLevel level);
}
