// Stand-in for Minecraft's ItemFishingRod: the fishing rod, with 64 uses, one to a stack.
package net.minecraft.item;

public class ItemFishingRod extends Item {
    public ItemFishingRod() {
        func_77656_e(64);
        func_77625_d(1);
    }
}
