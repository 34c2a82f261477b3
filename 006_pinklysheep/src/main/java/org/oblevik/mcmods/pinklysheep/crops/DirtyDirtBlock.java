package org.oblevik.mcmods.pinklysheep.crops;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.IPoisoned;

/**
 * Poisoned dirt block that sustains killed plants and, near growth water,
 * wild potatoes.
 */
public class DirtyDirtBlock extends PinklyBlock implements IPoisoned {

    public DirtyDirtBlock() {
        this("dirty_dirt_block");
        func_149647_a(MinecraftGlue.CreativeTabs_block);
        autoregister();
    }
    protected DirtyDirtBlock(String oid) {
        super(oid, PinklyMaterials.dirtydirt, false);
        func_149711_c(1f);
        setHarvestLevel(SHOVEL, WOOD_LEVEL);
    }

    /**
     * Says if we should allow a particular plant to live on our dirty dirt.
     * Always allows killed plants and requires growth water exposure for
     * wild potatoes.
     * 
     * @return if should allow to grow
     * @see KilledPlantBlock
     */
    @Override
    public boolean canSustainPlant(final IBlockState state, final IBlockAccess aworld, final BlockPos pos, final EnumFacing direction, final IPlantable plantable) {
        // Only real worlds and plants sitting on top are considered. Anything else is refused.
        boolean can = (aworld instanceof World) && (direction == EnumFacing.UP);
        // Killed plants grow here regardless of water.
        if (can && plantable instanceof KilledPlantBlock)
            return true;
        if (can) {
            // Wild potatoes, as block or item, are the only other plants allowed.
            can = (plantable instanceof WildPotatoBlock) || (plantable instanceof WildPotato);
            if (can)
                can = isExposedTo((World)aworld, pos, IsLikeLiquid.growthwater, 1, 4, false, false);
        }
        return can;
    }

    /**
     * Fertile only while a wild potato grows on top.
     */
    public boolean isFertile(final World world, final BlockPos pos) {
        IBlockState above = world.func_180495_p(pos.func_177984_a());
        // Any wild potato block directly above makes it fertile, whatever its state.
        return (above.func_177230_c() instanceof WildPotatoBlock);
    }
}
