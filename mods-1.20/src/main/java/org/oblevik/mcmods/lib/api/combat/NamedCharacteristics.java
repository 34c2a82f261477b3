/*
 * Holds 33 fixed trait constants, one per lowercase name, each made with the same
 * NamedCharacteristic record so that callers can share them instead of building names by hand.
 * Because NamedCharacteristic is a record, equality and hashing go by the name string alone. So a
 * characteristic built elsewhere as new NamedCharacteristic("warming") equals NC_WARMING and finds
 * the same map entry.
 */
package org.oblevik.mcmods.lib.api.combat;

/**
 * The named traits that linings may have.
 */
public final class NamedCharacteristics {
    /**
     * Each constant is named NC_ plus its trait string in upper case, and the list is kept in
     * alphabetical order of that string. A new trait keeps both patterns, so a name can be found
     * from the string alone.
     */
    public static final NamedCharacteristic NC_AIR_SUPPLY = new NamedCharacteristic("air_supply");
    public static final NamedCharacteristic NC_BEE_TAMER = new NamedCharacteristic("bee_tamer");
    public static final NamedCharacteristic NC_BLAST_RESISTANT = new NamedCharacteristic("blast_resistant");
    public static final NamedCharacteristic NC_BODY_TEMPERATURE_TUNER = new NamedCharacteristic("body_temperature_tuner");
    public static final NamedCharacteristic NC_CLEANSING = new NamedCharacteristic("cleansing");
    public static final NamedCharacteristic NC_CLOAKING = new NamedCharacteristic("cloaking");
    public static final NamedCharacteristic NC_CONTAINER = new NamedCharacteristic("container");
    public static final NamedCharacteristic NC_COOLING = new NamedCharacteristic("cooling");
    public static final NamedCharacteristic NC_DEFENCE = new NamedCharacteristic("defence");
    public static final NamedCharacteristic NC_DEPTH_STRIDER = new NamedCharacteristic("depth_strider");
    public static final NamedCharacteristic NC_FEEDING = new NamedCharacteristic("feeding");
    public static final NamedCharacteristic NC_FIRE_RESISTANT = new NamedCharacteristic("fire_resistant");
    public static final NamedCharacteristic NC_FLUID_STRIDER = new NamedCharacteristic("fluid_strider");
    public static final NamedCharacteristic NC_FORTUNATE = new NamedCharacteristic("fortunate");
    public static final NamedCharacteristic NC_FREELOADER = new NamedCharacteristic("freeloader");
    public static final NamedCharacteristic NC_FROST_WALKER = new NamedCharacteristic("frost_walker");
    public static final NamedCharacteristic NC_GOLDEN = new NamedCharacteristic("golden");
    public static final NamedCharacteristic NC_HAGGLING = new NamedCharacteristic("haggling");
    public static final NamedCharacteristic NC_INSULATOR = new NamedCharacteristic("insulator");
    public static final NamedCharacteristic NC_LAVA_WALKER = new NamedCharacteristic("lava_walker");
    public static final NamedCharacteristic NC_LUCKY = new NamedCharacteristic("lucky");
    public static final NamedCharacteristic NC_MUFFLING = new NamedCharacteristic("muffling");
    public static final NamedCharacteristic NC_PRICKLIES_SHIELD = new NamedCharacteristic("pricklies_shield");
    public static final NamedCharacteristic NC_REINFORCING = new NamedCharacteristic("reinforcing");
    public static final NamedCharacteristic NC_REPAIRING = new NamedCharacteristic("repairing");
    public static final NamedCharacteristic NC_SNEAKING = new NamedCharacteristic("sneaking");
    public static final NamedCharacteristic NC_SNOW_WALKER = new NamedCharacteristic("snow_walker");
    public static final NamedCharacteristic NC_SPEEDY = new NamedCharacteristic("speedy");
    public static final NamedCharacteristic NC_STAND_FIRM = new NamedCharacteristic("stand_firm");
    public static final NamedCharacteristic NC_TOUGHNESS = new NamedCharacteristic("toughness");
    public static final NamedCharacteristic NC_UNDYING = new NamedCharacteristic("undying");
    public static final NamedCharacteristic NC_WARMING = new NamedCharacteristic("warming");
    /**
     * The special query values "any" and "none" live on NamedCharacteristic itself, and no trait
     * here uses either string. A new trait named "any" or "none" would compare equal to those
     * queries and be taken for them.
     */
    public static final NamedCharacteristic NC_WATER_AFFINITY = new NamedCharacteristic("water_affinity");

    /**
     * The private constructor means the class is never instantiated; it is only a holder for the
     * static constants above.
     */
    private NamedCharacteristics() { }
}
