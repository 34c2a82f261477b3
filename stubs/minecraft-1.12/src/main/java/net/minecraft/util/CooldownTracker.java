// Stand-in for Minecraft's CooldownTracker: the items a player may not use again for a while, counted in ticks.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class CooldownTracker {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int ticks;

    /** hasCooldown */
    public boolean func_185141_a(Item item) {
        return func_185143_a(item, 0.0F) > 0.0F;
    }

    /** getCooldown: the part of the cooldown still to run, 1 to 0 */
    public float func_185143_a(Item item, float partialTicks) {
        int[] c = cooldowns.get(item);
        if (c == null)
            return 0.0F;
        float total = c[1] - c[0];
        float left = c[1] - (ticks + partialTicks);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    /** tick */
    public void func_185144_a() {
        ++ticks;
        cooldowns.values().removeIf(c -> c[1] <= ticks);
    }

    /** setCooldown */
    public void func_185145_a(Item item, int ticksLong) {
        cooldowns.put(item, new int[] { ticks, ticks + ticksLong });
    }

}
