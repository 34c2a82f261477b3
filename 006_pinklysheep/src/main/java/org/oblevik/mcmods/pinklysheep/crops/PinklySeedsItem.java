package org.oblevik.mcmods.pinklysheep.crops;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.EnumPlantType;
import net.minecraftforge.common.IPlantable;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItem;

/**
 * Seeds that plant their crop block on the top of soil that sustains it. Universal seeds grow
 * on plain dirt and grass as well as on farmland.
 */
public class PinklySeedsItem extends PinklyItem implements IPlantable {

    protected final Block _cropBlock;
    protected final boolean _universal;

    public PinklySeedsItem(String oid, Block cropBlock, boolean universal) {
        super(oid);
        _cropBlock = cropBlock;
        _universal = universal;
        autoregister();
    }

    /**
     * Plants the crop on top of the clicked soil, if the soil sustains it, the space above is
     * free and the player may build there; one seed is used up by a survival player.
     */
    public static EnumActionResult tryPlant(IPlantable crop, ItemStack seeds, EntityPlayer player, World world, BlockPos pos, EnumFacing side) {
        final BlockPos above = pos.func_177984_a();
        if (side != EnumFacing.UP || !player.func_175151_a(pos, side, seeds) || !player.func_175151_a(above, side, seeds)) {
            return EnumActionResult.FAIL;
        }
        final IBlockState soil = world.func_180495_p(pos);
        if (!soil.func_177230_c().canSustainPlant(soil, world, pos, EnumFacing.UP, crop) || !world.func_175623_d(above)) {
            return EnumActionResult.FAIL;
        }
        world.func_175656_a(above, crop.getPlant(world, above));
        if (player instanceof EntityPlayerMP) {
            CriteriaTriggers.field_193137_x.func_193173_a((EntityPlayerMP)player, above, seeds);
        }
        if (MinecraftGlue.getPlayerInSurvival(player)) {
            MinecraftGlue.ItemStacks_decrBy(seeds, 1);
        }
        return EnumActionResult.SUCCESS;
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        return tryPlant(this, player.func_184586_b(hand), player, world, pos, side);
    }

    @Override
    public EnumPlantType getPlantType(IBlockAccess world, BlockPos pos) {
        return _universal ? EnumPlantType.Plains : EnumPlantType.Crop;
    }

    @Override
    public IBlockState getPlant(IBlockAccess world, BlockPos pos) {
        return _cropBlock.func_176223_P();
    }
}
