// Stand-in for Minecraft's EntitySpawnPlacementRegistry: where a mob type spawns.
package net.minecraft.entity;

public class EntitySpawnPlacementRegistry {
    public enum PlacementType {
        ON_GROUND, IN_WATER, IN_LAVA, NO_RESTRICTIONS
    }
}
