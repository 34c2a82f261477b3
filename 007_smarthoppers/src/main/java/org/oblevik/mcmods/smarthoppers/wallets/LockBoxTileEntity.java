/*
 * Claimable jabba box that uses the JABBA_LOCKBOX GUI id.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class LockBoxTileEntity extends JabbaBoxTileEntity {

    public LockBoxTileEntity() {
        super(GUIID.JABBA_LOCKBOX, true);
    }
}
