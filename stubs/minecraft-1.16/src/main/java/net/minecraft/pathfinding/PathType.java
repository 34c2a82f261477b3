// Stand-in for Minecraft's PathType: how a mob moves through a space.
package net.minecraft.pathfinding;

public enum PathType {
    LAND, WATER, AIR
}
