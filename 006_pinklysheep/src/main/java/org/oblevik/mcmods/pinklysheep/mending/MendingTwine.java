package org.oblevik.mcmods.pinklysheep.mending;

import org.oblevik.mcmods.pinklysheep.PinklyBlessedItem;

/**
 * Twine used in the mending table; each piece in the grid adds to the
 * mending strength.
 * 
 */
public class MendingTwine extends PinklyBlessedItem {

    /**
     * autoregister runs only after the superclass constructor has finished with oid.
     */
    public MendingTwine(String oid) {
        super(oid);
        autoregister();
    }
    public MendingTwine() {
        // The no-argument form uses "mending_twine" as its oid.
        this("mending_twine");
    }
}
