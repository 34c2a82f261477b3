package org.oblevik.mcmods.armorunder.xlining;

import org.oblevik.mcmods.lib.api.combat.Armory;

/**
 * Common base for the auto-forging lining mechanics.
 */
abstract class AutoforgingLining extends LiningBehaviorBase {

    /** Reference value for the highest enchantment level we can apply */
    protected static final int _MAX_UNBREAKING = Math.min(12,10);
    /**
     * This is twice the level-10 cap that _MAX_UNBREAKING resolves to, and it is kept separate
     * from that cap.
     */
    protected static final int _OVERMAX_UNBREAKING =  20;

    /** Reference value for the highest enchantment level we can apply */
    protected static final int _MAX_PROTECTION = Math.min(11,10);

    protected AutoforgingLining(Armory.XLining lining, String oname, boolean listen) { super(lining,oname,listen); }
    protected AutoforgingLining(Armory.XLining lining, boolean listen) { super(lining,listen); }
}
