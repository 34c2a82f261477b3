// Stand-in for Forge's UniversalBucket: a bucket of any registered fluid.
package net.minecraftforge.fluids;

import net.minecraft.item.Item;

public class UniversalBucket extends Item {
    public UniversalBucket() {
        func_77625_d(1);
    }
}
