// Stand-in for Forge's IPlantable: a plant that needs a block to grow on.
package net.minecraftforge.common;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public interface IPlantable {
    PlantType getPlantType(IBlockReader world, BlockPos pos);
}
