package org.oblevik.mcmods.pinklysheep.fluids;

import org.oblevik.mcmods.pinklysheep.animaldrops.PinklySquirmy;

/**
 * Poisonous grub bred in fertile sludge blocks.
 * @see SludgeBlock.addSquirmyDrops()
 */
public class SludgeGrub extends PinklySquirmy {

    public SludgeGrub() {
        super("sludge_grub", false);
    }

    @Override
    protected boolean isPoisonous() {
        // Always true, so every sludge grub counts as poisonous.
        return true;
    }
}
