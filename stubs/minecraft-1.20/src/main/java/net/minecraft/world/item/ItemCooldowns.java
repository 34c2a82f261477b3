// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns of a player, counted in its own ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private record Cooldown(int start, int end) {
    }

    private final Map<Item, Cooldown> cooldowns = new HashMap<>();
    private int tickCount;

    /** isOnCooldown */
    public boolean m_41519_(Item item) {
        return m_41521_(item, 0.0F) > 0.0F;
    }

    /** getCooldownPercent */
    public float m_41521_(Item item, float partialTicks) {
        Cooldown c = cooldowns.get(item);
        if (c == null)
            return 0.0F;
        float total = c.end - c.start;
        float left = c.end - (tickCount + partialTicks);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    /** addCooldown */
    public void m_41524_(Item item, int ticks) {
        // The game also calls a start hook here, which server-side cooldowns use to notify the
        // client; this stub has no such hook.
        cooldowns.put(item, new Cooldown(tickCount, tickCount + ticks));
    }

    /** tick */
    public void m_41518_() {
        tickCount++;
        cooldowns.values().removeIf(c -> c.end <= tickCount);
    }
}
