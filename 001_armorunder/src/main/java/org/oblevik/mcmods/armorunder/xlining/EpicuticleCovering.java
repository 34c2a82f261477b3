/*
 * Exoskeletal lining bound to ModLinings.EXO_EPICUTICLE that keeps all inherited reinforcement and
 * only changes the reported weight profile to AIR.
 */
package org.oblevik.mcmods.armorunder.xlining;

import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;

/**
 * Light, airy exoskeletal covering.
 */
public class EpicuticleCovering extends ExoskeletonLining {

    protected EpicuticleCovering() {
        super(ModLinings.EXO_EPICUTICLE, false);
    }

    @Override
    public WeightCategory.Profile weightProfile() { return WeightCategory.AIR.profile(); }
}
