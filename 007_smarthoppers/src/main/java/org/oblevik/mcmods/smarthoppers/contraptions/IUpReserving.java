package org.oblevik.mcmods.smarthoppers.contraptions;

/**
 * Marker for contraptions that reserve upward transfers.
 *
 * @see IAliceContraption
 */
public interface IUpReserving {

}
