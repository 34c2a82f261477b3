package org.oblevik.mcmods.pinklysheep;

import org.oblevik.mcmods.pinklysheep.apis.IBlessed;

/**
 * A blessed item: tools, drops and beanstalks treat it as blessed.
 */
public class PinklyBlessedItem extends PinklyItem implements IBlessed {

    public PinklyBlessedItem(String oid) {
        super(oid);
    }
}
