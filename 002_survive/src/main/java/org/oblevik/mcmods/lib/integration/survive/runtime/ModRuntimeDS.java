package org.oblevik.mcmods.lib.integration.survive.runtime;

/**
 * Mod runtime for server/dedicated servers.
 * 
 * @see IModRuntime
 * @see ModRuntimeSkeleton
 */
public final class ModRuntimeDS extends ModRuntimeSkeleton {

    /**
     * This id shows up in every lifecycle log line from the skeleton.
     */
    @Override public String getId() { return "DS"; }
}
