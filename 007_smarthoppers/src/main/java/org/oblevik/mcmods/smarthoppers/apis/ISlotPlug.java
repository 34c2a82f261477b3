package org.oblevik.mcmods.smarthoppers.apis;

/**
 * Public marker interface used by mod addons to isolate hand-off points.
 */
public interface ISlotPlug
{
}
