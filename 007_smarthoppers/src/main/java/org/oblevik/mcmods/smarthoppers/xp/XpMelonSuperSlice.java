/*
 * A melon slice with its own id and a bonus of 6, so six times a slice's xp.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import org.oblevik.mcmods.smarthoppers.SmartItemOid;

public final class XpMelonSuperSlice extends XpMelonSlice
{
    public static final int SUPERSLICE_MULTIPLER =6;

    public XpMelonSuperSlice() {
        super(SmartItemOid.XpMelonSuperSlice,SUPERSLICE_MULTIPLER);
    }
}
