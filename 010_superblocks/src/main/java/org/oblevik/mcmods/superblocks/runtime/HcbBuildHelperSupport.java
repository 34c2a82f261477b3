package org.oblevik.mcmods.superblocks.runtime;

import org.oblevik.mcmods.lib.api.mod.IModRuntime;

/**
 * Support class for HcbBuildHelper interface that implements all methods as noops.
 */
public class HcbBuildHelperSupport implements HcbBuildHelper {

    /**
     * Get the name of the component we're helping to build as a singular  term
     * like 'item' or 'block' or 'recipe'. This value should be a string literal
     * (not dynamically defined at run-time).
     */
    protected String categoryName() { return "general"; }

    /**
     * Protected, but reachable within this package: HcbBuilder uses a bare instance as a
     * do-nothing helper when avatar features are off.
     */
    protected HcbBuildHelperSupport() {}

    @Override
    public void installEventBusHandlers(IModRuntime runtime) { /*noop*/ }

    @Override
    public void makeObjects(IModRuntime runtime) { /*noop*/ }

    @Override
    public void linkObjects(IModRuntime runtime) { /*noop*/ }

    @Override
    public void addDictionaryEntries(IModRuntime runtime) { /*noop*/ }

    @Override
    public void addLootEntries(IModRuntime runtime) { /*noop*/ }

    @Override
    public void setRecipeRewards(IModRuntime runtime) { /*noop*/ }

    @Override
    public void installDeferredTasks(IModRuntime runtime)  { /*noop*/ }

    @Override
    public void sendApiMessages(IModRuntime runtime) { /*noop*/ }

    @Override
    public void finish(IModRuntime runtime) { /*noop*/ }

}
