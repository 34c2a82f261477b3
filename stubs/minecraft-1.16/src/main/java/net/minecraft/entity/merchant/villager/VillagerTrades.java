// Stand-in for Minecraft's VillagerTrades: the kind of an offer a trader makes.
package net.minecraft.entity.merchant.villager;

public class VillagerTrades {
    public interface ITrade {
    }
}
