// Stand-in for Forge's BasicTrade: a fixed villager offer.
package net.minecraftforge.common;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.merchant.villager.VillagerTrades;
import net.minecraft.item.ItemStack;
import net.minecraft.item.MerchantOffer;

public class BasicTrade implements VillagerTrades.ITrade {
    protected final ItemStack price, forSale;
    protected final int maxTrades, xp;
    protected final float priceMult;

    public BasicTrade(ItemStack price, ItemStack forSale, int maxTrades, int xp, float priceMult) {
        this.price = price;
        this.forSale = forSale;
        this.maxTrades = maxTrades;
        this.xp = xp;
        this.priceMult = priceMult;
    }

    @Override
    public MerchantOffer getOffer(Entity trader, Random rand) {
        // Forge also gives the offer maxTrades, xp and priceMult; this stub does not.
        return new MerchantOffer(price.func_77946_l(), forSale.func_77946_l());
    }
}
