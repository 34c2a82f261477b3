package org.oblevik.mcmods.smarthoppers.contraptions;

/**
 * Special contraption modes that need to be identifiable.
 *
 * @see IUpReserving
 */
public interface IAliceContraption {

    /**
     * GhostTileEntity reports no upward push, no pulling, and a ghost inventory.
     */
    boolean isPushUpward();

    boolean isNoPull();

    boolean isGhostInventory();

}
