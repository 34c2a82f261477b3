// Stand-in for Minecraft's ConsumeItemTrigger: the advancement trigger for a used-up item; remembers per player what triggered it.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
    private final Map<UUID, List<Item>> triggered = new HashMap<>();

    /** trigger */
    public synchronized void m_23682_(ServerPlayer player, ItemStack stack) {
        triggered.computeIfAbsent(player.m_20148_(), k -> new ArrayList<>()).add(stack.m_41720_());
    }

    public synchronized List<Item> triggeredBy(ServerPlayer player) {
        return new ArrayList<>(triggered.getOrDefault(player.m_20148_(), List.of()));
    }
}
