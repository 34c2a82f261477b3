// Stand-in for Tough As Nails' TemperatureData: a player's level, the level its surroundings give, and the hyperthermia counters.
package toughasnails.temperature;

import toughasnails.api.temperature.ITemperature;
import toughasnails.api.temperature.TemperatureLevel;

public class TemperatureData implements ITemperature {
    private TemperatureLevel level = TemperatureLevel.NEUTRAL;
    private TemperatureLevel surroundings = TemperatureLevel.NEUTRAL;
    private int extremityDelayTicks;
    private int hyperthermiaTicks;
    private int lastHyperthermiaTicks;

    public TemperatureLevel getLevel() {
        return level;
    }

    public void setLevel(TemperatureLevel level) {
        this.level = level;
    }

    /** The level the player's surroundings (biome, blocks) give, before the player modifiers. */
    public TemperatureLevel getSurroundings() {
        return surroundings;
    }

    public int getExtremityDelayTicks() {
        return extremityDelayTicks;
    }

    public void setExtremityDelayTicks(int ticks) {
        extremityDelayTicks = ticks;
    }

    public int getHyperthermiaTicks() {
        return hyperthermiaTicks;
    }

    public void setHyperthermiaTicks(int ticks) {
        hyperthermiaTicks = ticks;
    }

    public void setLastHyperthermiaTicks(int ticks) {
        lastHyperthermiaTicks = ticks;
    }
}
