// Stand-in for Minecraft's IHopper: a hopper's inventory and place.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.world.World;

public interface IHopper extends IInventory {
    /** getWorld */
    World func_145831_w();

    /** getXPos */
    double func_96107_aA();

    /** getYPos */
    double func_96109_aB();

    /** getZPos */
    double func_96108_aC();
}
