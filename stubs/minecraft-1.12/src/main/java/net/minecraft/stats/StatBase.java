// Stand-in for Minecraft's StatBase: a statistic players accumulate.
package net.minecraft.stats;

public class StatBase {
    /** statId */
    public final String field_75975_e;

    public StatBase(String statId) {
        this.field_75975_e = statId;
    }

    /** registerStat */
    public StatBase func_75971_g() {
        StatList.register(this);
        return this;
    }

    @Override
    public String toString() {
        return field_75975_e;
    }
}
