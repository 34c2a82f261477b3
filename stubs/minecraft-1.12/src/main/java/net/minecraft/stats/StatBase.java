// Stand-in for Minecraft's StatBase: a statistic a player counts.
package net.minecraft.stats;

public class StatBase {
    /** statId */
    public final String field_75975_e;

    public StatBase(String id) {
        this.field_75975_e = id;
    }

    @Override
    public String toString() {
        return field_75975_e;
    }
}
