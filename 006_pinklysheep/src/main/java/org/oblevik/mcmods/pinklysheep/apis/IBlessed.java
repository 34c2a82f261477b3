package org.oblevik.mcmods.pinklysheep.apis;

/**
 * A blessed item or block: beanstalks never grow on it, and blessed tools harvest with extras.
 */
public interface IBlessed {
}
