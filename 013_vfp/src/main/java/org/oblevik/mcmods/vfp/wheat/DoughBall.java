package org.oblevik.mcmods.vfp.wheat;

import net.minecraft.creativetab.CreativeTabs;

import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiItem;
import org.oblevik.mcmods.vfp.common.VfpVariant;

/**
 * Small portions of <i>Dough</i> destined to become balls of bread, mini-buns or treats.
 */
public final class DoughBall extends VfpPantryMultiItem {

    /**
     * Shares the single variant array declared by DoughBallType.
     */
    public DoughBall(VfpOid oid, CreativeTabs tab) {
        super(oid,false,DoughBallType.instance().declaredVariants(),tab);
    }

    /**
     * Lets a caller supply its own variant array instead of the shared one.
     */
    public DoughBall(VfpOid oid, CreativeTabs tab, VfpVariant[] variants) {
        super(oid,false,variants,tab);
    }
}//class
