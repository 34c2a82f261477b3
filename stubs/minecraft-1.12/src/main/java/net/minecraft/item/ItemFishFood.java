// Stand-in for Minecraft's ItemFishFood: raw and cooked fish.
package net.minecraft.item;

public class ItemFishFood extends ItemFood {
    private final boolean cooked;

    public ItemFishFood(boolean cooked) {
        super(0, 0.0F, false);
        this.cooked = cooked;
        func_77627_a(true);
    }

    @Override
    public int func_150905_g(ItemStack stack) {
        return cooked ? 5 : 2;
    }

    @Override
    public float func_150906_h(ItemStack stack) {
        return cooked ? 0.6F : 0.1F;
    }
}
