package org.oblevik.mcmods.pinklysheep.crops;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.EnumPlantType;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Badwarts, the wart and the seed of the badwart crop; planted on soil that takes it.
 */
public class BaddWart extends PinklySeedsItem {

    public BaddWart(Block crop) {
        super("badwarts", crop, false);
        func_77637_a(MinecraftGlue.CreativeTabs_materials);
    }

    @Override
    public EnumPlantType getPlantType(IBlockAccess world, BlockPos pos) {
        return EnumPlantType.Nether;
    }
}
