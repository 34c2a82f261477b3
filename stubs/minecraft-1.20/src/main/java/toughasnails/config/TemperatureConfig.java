// Stand-in for Tough As Nails' TemperatureConfig: temperature on or off, and the level change when wet.
package toughasnails.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class TemperatureConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.BooleanValue enableTemperature = BUILDER.define("general.enable_temperature", true);
    public static final ForgeConfigSpec.IntValue wetTemperatureChange = BUILDER.defineInRange("general.wet_temperature_change", 2, 0, 4);
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
