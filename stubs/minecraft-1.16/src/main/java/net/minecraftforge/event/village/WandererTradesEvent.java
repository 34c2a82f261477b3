// Stand-in for Forge's WandererTradesEvent: the wandering trader's offers, open to additions.
package net.minecraftforge.event.village;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.merchant.villager.VillagerTrades;
import net.minecraftforge.eventbus.api.Event;

public class WandererTradesEvent extends Event {
    private final List<VillagerTrades.ITrade> generic = new ArrayList<>();

    public List<VillagerTrades.ITrade> getGenericTrades() {
        return generic;
    }
}
