// Stand-in for Minecraft's StatType: a kind of statistic, kept per value (such as per item).
package net.minecraft.stats;

public class StatType<T> {
    /** get */
    public Stat<T> func_199076_b(T value) {
        return new Stat<>(this, value);
    }
}
