package org.oblevik.mcmods.vfp.common;

/**
 * The core attributes of a VFP object (item, block or variant): its registered id and the
 * flags that decide how it is built, eaten, stored and compressed.
 */
public interface VfpProfile {

    /** registered name, without the mod domain */
    String fmlid();

    boolean isItem();

    boolean isBlock();

    boolean isEdible();

    /** drunk rather than eaten */
    boolean isLiquid();

    boolean isDense();

    boolean isFullySolid();

    boolean isCompressible();

    /** a dried thing that takes water back */
    boolean isRehydratable();

    boolean isPackaged();

    /** eating it directly may give food poisoning */
    boolean isHarmfulIfEatenDirectly();

    /** eating it directly always gives food poisoning */
    boolean isHarmfulIfEatenDirectlyAlways();

    /** a sugar high: speed, and edible even when full */
    boolean isEmptyCalorieSugarHigh();

    /** how many units one of these holds or stands for */
    VfpCapacity capacity();

    /** how many units its most compressed form holds */
    VfpCapacity compressedCapacity();
}
