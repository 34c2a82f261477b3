// Stand-in for Tough As Nails' ITemperature: a player's temperature level and hyperthermia counters.
package toughasnails.api.temperature;

public interface ITemperature {
    TemperatureLevel getLevel();

    void setLevel(TemperatureLevel level);

    int getExtremityDelayTicks();

    void setExtremityDelayTicks(int ticks);

    int getHyperthermiaTicks();

    void setHyperthermiaTicks(int ticks);

    void setLastHyperthermiaTicks(int ticks);
}
