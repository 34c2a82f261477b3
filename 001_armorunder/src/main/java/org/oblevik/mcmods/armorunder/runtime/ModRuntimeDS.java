/*
 * Dedicated-server runtime that inherits everything from ModRuntimeSkeleton and reports only the
 * id DS.
 */
package org.oblevik.mcmods.armorunder.runtime;

/** -- only dedicated server processing -- */
public final class ModRuntimeDS extends ModRuntimeSkeleton {
  
    public ModRuntimeDS() { }

    @Override
    public String getId() { return "DS"; }
}
