// Stand-in for Minecraft's IEntityLivingData: data a mob hands on to the next of its group as they spawn.
package net.minecraft.entity;

public interface IEntityLivingData {
}
