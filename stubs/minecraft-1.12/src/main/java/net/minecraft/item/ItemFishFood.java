// Stand-in for Minecraft's ItemFishFood: raw or cooked fish, one metadata per kind.
package net.minecraft.item;

public class ItemFishFood extends ItemFood {
    public enum FishType {
        COD(0), SALMON(1), CLOWNFISH(2), PUFFERFISH(3);

        private final int meta;

        FishType(int meta) {
            this.meta = meta;
        }

        /** getMetadata */
        public int func_150976_a() {
            return meta;
        }
    }

    public ItemFishFood(boolean cooked) {
        super(cooked ? 5 : 2, cooked ? 0.6F : 0.1F, false);
        func_77627_a(true);
    }
}
