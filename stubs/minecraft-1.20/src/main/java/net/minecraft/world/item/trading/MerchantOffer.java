// Stand-in for Minecraft's MerchantOffer: a trade with its costs, uses, demand and special price.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/**
 * Holds one trade's costs, uses, demand and special price; the constructor drops its xp argument,
 * which Minecraft keeps as the experience the trade gives.
 */
public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack costB;
    private final ItemStack result;
    private int uses;
    private final int maxUses;
    private int specialPriceDiff;
    /** demand */
    private int f_45317_;
    private final float priceMultiplier;

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier, int demand) {
        this.baseCostA = costA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
        this.priceMultiplier = priceMultiplier;
        this.f_45317_ = demand;
    }

    /** getBaseCostA */
    public ItemStack m_45352_() {
        return baseCostA;
    }

    /** getCostA: the base cost with demand and special price applied */
    public ItemStack m_45358_() {
        int count = baseCostA.m_41613_();
        int extra = Math.max(0, (int) Math.floor(count * f_45317_ * priceMultiplier));
        return baseCostA.m_255036_(Math.max(1, Math.min(count + extra + specialPriceDiff, baseCostA.m_41741_())));
    }

    /** getUses */
    public int m_45371_() {
        return uses;
    }

    /** resetUses */
    public void m_45372_() {
        uses = 0;
    }

    /** increaseUses */
    public void m_45374_() {
        uses++;
    }

    /** getDemand */
    public int m_45375_() {
        return f_45317_;
    }

    /** updateDemand */
    public void m_45369_() {
        f_45317_ = f_45317_ + uses - (maxUses - uses);
    }

    /** resetSpecialPriceDiff */
    public void m_45376_() {
        specialPriceDiff = 0;
    }

    /** getSpecialPriceDiff */
    public int m_45377_() {
        return specialPriceDiff;
    }

    /** addToSpecialPriceDiff */
    public void m_45353_(int add) {
        specialPriceDiff += add;
    }

    /** setSpecialPriceDiff */
    public void m_45359_(int diff) {
        specialPriceDiff = diff;
    }

    /** isOutOfStock */
    public boolean m_45380_() {
        return uses >= maxUses;
    }
}
