package org.oblevik.mcmods.smarthoppers.contraptions;

/**
 * Contraption whose visible state follows its workable state.
 */
public interface IVisibleStateContraption
{
    /** zero-based bitflags position for current state */
    public static int _FLD_VALID_FLAG = 0;

    /**
     * Invoked when the state may have changed; rechecks the workable state.
     */
    void checkWorkableStateChanged();

    /**
     * @return Determination of workable state from last test
     */
    boolean inWorkableState();
}
