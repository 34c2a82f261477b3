package org.oblevik.mcmods.styledblocks.runtime;

/**
 * Runtime identified as "DS".
 */
public class ModRuntimeDS extends ModRuntimeSkeleton {

    /**
     * Fixed identifier for this runtime.
     */
    @Override
	protected String getId() {
		return "DS";
	}
}
