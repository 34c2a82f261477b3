package org.oblevik.mcmods.superblocks.runtime;

/**
 * The Dedicated Server (DS) runtime.
 */
public final class HcbRuntimeDS extends HcbRuntimeSkeleton {

    /**
     * This id appears in every startup and shutdown log line written by the skeleton.
     */
    @Override
    public String getId() { return "DS"; }

}
