/*
 * Plain ModItem with id cuticle_strand and SharedGlue.ITEM_AVAILABLE as its hide_unless condition;
 * it adds no behavior of its own.
 */
package org.oblevik.mcmods.armorunder.item;

import org.oblevik.mcmods.armorunder.ModItem;
import org.oblevik.mcmods.lib.SharedGlue;

/**
 * A strand of cuticle.
 */
public class CuticleStrand extends ModItem {

    public CuticleStrand() {
        super("cuticle_strand", SharedGlue.ITEM_AVAILABLE);
    }

}
