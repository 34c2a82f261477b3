/*
 * Server-only runtime variant that inherits all startup behaviour and reports the id "DS".
 */
package org.oblevik.mcmods.lib.integration.toughasnails.runtime;

public final class ModRuntimeDS extends ModRuntimeSkeleton {

    @Override
    public String getId() {
        return "DS"; //DEDSVR
    }
}
