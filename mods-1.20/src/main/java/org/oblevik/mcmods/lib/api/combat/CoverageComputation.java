package org.oblevik.mcmods.lib.api.combat;

/**
 * How much of the body a lining's pieces cover (0..1), from the cells they are worn in.
 */
public interface CoverageComputation {
    float coverage(EquipmentCell cell);

    float run(LiningContext c);
}
