// Stand-in for Minecraft's IBeaconBeamColorProvider: a block that tints a beacon beam.
package net.minecraft.block;

import net.minecraft.item.DyeColor;

public interface IBeaconBeamColorProvider {
    /** getColor */
    DyeColor func_196457_d();
}
