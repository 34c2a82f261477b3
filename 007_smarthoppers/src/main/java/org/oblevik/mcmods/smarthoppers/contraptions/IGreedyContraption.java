package org.oblevik.mcmods.smarthoppers.contraptions;

/**
 * Contraption with an adjustable consumption multiplier.
 */
public interface IGreedyContraption {

    /**
     * Consumption multiplier, exposed as an Adjustment.
     */
    Adjustment getConsumptionMultiplier();

}
