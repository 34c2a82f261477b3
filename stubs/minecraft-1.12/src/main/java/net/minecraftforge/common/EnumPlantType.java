// Stand-in for Forge's EnumPlantType: where a plant grows (what soil sustains it); mods add kinds by name.
package net.minecraftforge.common;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EnumPlantType {
    private static final Map<String, EnumPlantType> BY_NAME = new LinkedHashMap<>();

    public static final EnumPlantType Plains = getPlantType("Plains");
    public static final EnumPlantType Desert = getPlantType("Desert");
    public static final EnumPlantType Beach = getPlantType("Beach");
    public static final EnumPlantType Cave = getPlantType("Cave");
    public static final EnumPlantType Water = getPlantType("Water");
    public static final EnumPlantType Nether = getPlantType("Nether");
    public static final EnumPlantType Crop = getPlantType("Crop");

    private final String name;

    private EnumPlantType(String name) {
        this.name = name;
    }

    /** The plant type of the name, made the first time it is asked for. */
    public static synchronized EnumPlantType getPlantType(String name) {
        return BY_NAME.computeIfAbsent(name, EnumPlantType::new);
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
