// Stand-in for Minecraft's MerchantOffer: what a trader takes and what it gives for it.
package net.minecraft.item;

public class MerchantOffer {
    private final ItemStack buying, selling;

    public MerchantOffer(ItemStack buying, ItemStack selling) {
        this.buying = buying;
        this.selling = selling;
    }

    public ItemStack getBuyingStackFirst() {
        return buying;
    }

    public ItemStack getSellingStack() {
        return selling;
    }
}
