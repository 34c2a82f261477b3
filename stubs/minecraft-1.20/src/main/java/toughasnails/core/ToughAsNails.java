// Stand-in for Tough As Nails' main class: the mod (id "toughasnails"); registers its temperature config and ticks players' temperature.
package toughasnails.core;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import toughasnails.config.TemperatureConfig;
import toughasnails.temperature.TemperatureHandler;

@Mod("toughasnails")
public class ToughAsNails {
    public ToughAsNails() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, TemperatureConfig.SPEC, "toughasnails-temperature.toml");
        MinecraftForge.EVENT_BUS.addListener(TemperatureHandler::onLivingUpdate);
    }
}
