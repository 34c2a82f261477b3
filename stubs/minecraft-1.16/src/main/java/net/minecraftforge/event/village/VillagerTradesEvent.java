// Stand-in for Forge's VillagerTradesEvent: a profession's offers by level 1 to 5, open to additions.
package net.minecraftforge.event.village;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.merchant.villager.VillagerProfession;
import net.minecraft.entity.merchant.villager.VillagerTrades;
import net.minecraftforge.eventbus.api.Event;

public class VillagerTradesEvent extends Event {
    private final Map<Integer, List<VillagerTrades.ITrade>> trades = new HashMap<>();
    private final VillagerProfession type;

    public VillagerTradesEvent(VillagerProfession type) {
        this.type = type;
        // Lists start empty here; Forge's event holds the profession's existing trades.
        for (int level = 1; level <= 5; level++)
            trades.put(level, new ArrayList<>());
    }

    public Map<Integer, List<VillagerTrades.ITrade>> getTrades() {
        return trades;
    }

    public VillagerProfession getType() {
        return type;
    }
}
