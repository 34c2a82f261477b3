package org.oblevik.mcmods.pinklysheep.animaldrops;

/**
 * Kinds of things a pinkly animal drops.
 * 
 */
public enum DropType {
    Poop,
    Egg,
    Coat,
    /**
     * Catch-all for drops that are not poop, eggs or coats.
     */
    Other;
}
