// Stand-in for Forge's DispenseFluidContainer: a dispenser fills a fluid container from the liquid in front of it, or empties it there.
package net.minecraftforge.fluids;

import net.minecraft.dispenser.DefaultDispenseItemBehavior;

public class DispenseFluidContainer extends DefaultDispenseItemBehavior {
    private static final DispenseFluidContainer INSTANCE = new DispenseFluidContainer();

    public static DispenseFluidContainer getInstance() {
        return INSTANCE;
    }

    private DispenseFluidContainer() {
    }
}
