package org.oblevik.mcmods.smarthoppers.wallets;

import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * The blast-resistant jabba box tile. It is not claimable.
 */
public final class StrongBoxTileEntity extends JabbaBoxTileEntity {

    public StrongBoxTileEntity() {
        super(GUIID.JABBA_STRONGBOX, false);
    }
}
