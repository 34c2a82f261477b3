package org.oblevik.mcmods.pinklysheep.fluids;

import org.oblevik.mcmods.pinklysheep.PinklyFluid;

/**
 * Liquid slime: thick and slow, and it glows faintly.
 */
public class LiquidSlimeFluid extends PinklyFluid {

    public LiquidSlimeFluid() {
        super("liquid_slime", 1500, 4000);
        setLuminosity(4);
    }
}
