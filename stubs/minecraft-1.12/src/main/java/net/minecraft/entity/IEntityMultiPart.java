// Stand-in for Minecraft's IEntityMultiPart: an entity made of parts (the dragon).
package net.minecraft.entity;

import net.minecraft.world.World;

public interface IEntityMultiPart {
    /** getWorld */
    World func_82194_d();
}
