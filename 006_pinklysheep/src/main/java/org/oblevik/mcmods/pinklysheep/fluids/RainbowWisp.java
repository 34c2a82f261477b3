/*
 * Plain item with no behaviour of its own; it registers itself as "rainbow_mycelium_wisp" when
 * constructed.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import org.oblevik.mcmods.pinklysheep.PinklyItem;

public class RainbowWisp extends PinklyItem {
    
    public RainbowWisp() {
        super("rainbow_mycelium_wisp");
        autoregister();
    }
}
