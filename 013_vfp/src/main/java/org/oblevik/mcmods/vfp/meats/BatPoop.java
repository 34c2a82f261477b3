/*
 * Defines the bat poop fertilizer item, which, when constructed, registers itself with the
 * fermented-spider-eye brew effect.
 */
package org.oblevik.mcmods.vfp.meats;

import net.minecraft.creativetab.CreativeTabs;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpFertilizerItem;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpProfile;

/**
 * Adds the following:
 * <ul>
 * <li>Bat poop</li>
 * </ul>
 *
 */
public final class BatPoop extends VfpFertilizerItem {

    public BatPoop(final VfpProfile oid, final CreativeTabs tab) {
        super(oid,tab);
        MinecraftGlue.BrewEffect.fermentedSpiderEyeEffect.register(this);
    }

    public BatPoop() {
        // Default form used by BattyExtensions, built from the Bat_Poop profile with a null tab.
        this(VfpOid.Bat_Poop,null);
    }

}
