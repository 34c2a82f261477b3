// Stand-in for Minecraft's EntityEquipmentSlot: the hand and armour slots.
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD;

    /** getName */
    public String func_188450_d() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
