/*
 * Lining behavior with the CLING_WRAP id and the superclass flag set false, whose weight profile
 * is the AIR category.
 */
package org.oblevik.mcmods.armorunder.xlining;

import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;

public final class ClingWrap extends LiningBehaviorBase {

    public ClingWrap() {
        super(Armory.XLining.CLING_WRAP, false);
    }

    @Override
    public WeightCategory.Profile weightProfile() {
        return WeightCategory.AIR.profile();
    }

}
