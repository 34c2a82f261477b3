package org.oblevik.mcmods.personaleffects;

import net.minecraft.world.item.ItemStack;

/**
 * Stash that can be filled and opened again: each opening spends one of its uses (kept as its
 * damage) and clears it for the next death, and the last use consumes it.
 */
public class MultiuseStashItem extends StashItem {

    MultiuseStashItem(final int slots, final boolean xpdrain, final int bonusLifespan) {
        super(slots, xpdrain, true, bonusLifespan, multiuseproperties());
    }

    @Override
    protected void onEmptied(final ItemStack stash) {
        final int used = Helper.getDamageValue(stash) + 1;
        if (used >= stash.m_41776_()) {
            super.onEmptied(stash);
        } else {
            Helper.setDamageForced(stash, used);
            reset(stash);
        }
    }
}
