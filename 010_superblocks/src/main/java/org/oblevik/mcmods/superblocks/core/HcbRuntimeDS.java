package org.oblevik.mcmods.superblocks.core;

/**
 * Runtime identified as "DS".
 */
public final class HcbRuntimeDS extends HcbRuntimeSkeleton {

    /**
     * Only the id is overridden; UI and rendering behaviour come from the skeleton.
     */
    @Override
    protected String getId()  { return "DS"; }
}
