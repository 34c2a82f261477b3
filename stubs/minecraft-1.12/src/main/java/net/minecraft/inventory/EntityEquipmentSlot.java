// Stand-in for Minecraft's EntityEquipmentSlot: the hand and armour slots.
package net.minecraft.inventory;

/**
 * Unlike Minecraft's, carries no slot type or index.
 */
public enum EntityEquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD;

    /** getName */
    public String func_188450_d() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    /** fromString */
    public static EntityEquipmentSlot func_188451_a(String name) {
        for (EntityEquipmentSlot slot : values())
            if (slot.func_188450_d().equals(name))
                return slot;
        throw new IllegalArgumentException("Invalid slot '" + name + "'");
    }
}
