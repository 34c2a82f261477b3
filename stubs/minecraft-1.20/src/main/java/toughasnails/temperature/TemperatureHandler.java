// Stand-in for Tough As Nails' TemperatureHandler: each player tick, the surroundings' level through every player modifier becomes the level; HOT counts up hyperthermia.
package toughasnails.temperature;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import toughasnails.api.temperature.IPlayerTemperatureModifier;
import toughasnails.api.temperature.TemperatureHelper;
import toughasnails.api.temperature.TemperatureLevel;

public class TemperatureHandler {
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (!(event.getEntity() instanceof Player player) || !TemperatureHelper.isTemperatureEnabled())
            return;
        TemperatureData data = (TemperatureData) TemperatureHelper.getTemperatureData(player);
        // Surroundings stay NEUTRAL in this stub, as nothing sets them; Tough As Nails works them
        // out from the player's biome and nearby blocks.
        TemperatureLevel level = data.getSurroundings();
        for (IPlayerTemperatureModifier modifier : TemperatureHelper.PLAYER_MODIFIERS)
            level = modifier.modify(player, level);
        data.setLevel(level);
        if (data.getExtremityDelayTicks() > 0)
            data.setExtremityDelayTicks(data.getExtremityDelayTicks() - 1);
        else if (level == TemperatureLevel.HOT)
            data.setHyperthermiaTicks(data.getHyperthermiaTicks() + 1);
        else
            data.setHyperthermiaTicks(Math.max(0, data.getHyperthermiaTicks() - 1));
    }
}
