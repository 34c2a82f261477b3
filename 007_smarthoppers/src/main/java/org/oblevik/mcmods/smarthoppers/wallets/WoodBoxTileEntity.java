package org.oblevik.mcmods.smarthoppers.wallets;

import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * The wooden jabba box tile. It is not claimable.
 */
public final class WoodBoxTileEntity extends JabbaBoxTileEntity {

    public WoodBoxTileEntity() {
        super(GUIID.JABBA_WOODBOX, false);
    }
}
