// Stand-in for Minecraft's VillagerTrades: the kind of an offer a trader makes, and the offers of each profession and of the wandering trader.
package net.minecraft.entity.merchant.villager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.item.MerchantOffer;

public class VillagerTrades {
    /** Each profession's offers by level (1 to 5), as Forge's trade event left them when the server started. */
    public static final Map<VillagerProfession, Map<Integer, List<ITrade>>> TRADES = new HashMap<>();
    /** The wandering trader's offers. */
    public static final List<ITrade> WANDERER_TRADES = new ArrayList<>();

    public interface ITrade {
        /** The offer a trader makes. */
        MerchantOffer getOffer(Entity trader, Random rand);
    }
}
