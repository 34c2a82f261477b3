package org.oblevik.mcmods.lib.api.combat;

/**
 * A named trait a lining may have (warming, frost walking, ...), for other mods to ask about.
 */
public record NamedCharacteristic(String name) {
    /** Asks whether a lining has any trait at all. */
    public static final NamedCharacteristic ANY = new NamedCharacteristic("any");
    /** Asks whether a lining has no trait. */
    public static final NamedCharacteristic NONE = new NamedCharacteristic("none");

    @Override
    public String toString() { return name; }
}
