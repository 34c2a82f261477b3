package org.oblevik.mcmods.superblocks.common;

/**
 * Allows direct setting of flammability information.
 */
public interface IFlammable {
    /**
     * Both arguments are ints, so callers must keep the order: flammability first, then spread
     * rate.
     */
    void setFireinfo(int flammability, int spreadrate);
}
