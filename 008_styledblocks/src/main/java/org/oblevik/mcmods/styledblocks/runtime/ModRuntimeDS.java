package org.oblevik.mcmods.styledblocks.runtime;

/**
 * Runtime identified as "DS".
 */
public class ModRuntimeDS extends ModRuntimeSkeleton {

    /**
     * Fixed identifier for this runtime.
     */
    @Override
	public String getId() {
		return "DS";
	}
}
