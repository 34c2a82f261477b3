package org.oblevik.mcmods.smarthoppers;

/**
 * Interface to describe a class that exposes a SmartItemProfile.
 */
public interface Oidable { SmartItemProfile profile(); }
