/*
 * Implements a seed item that plants one of two blocks, depending on the face the player clicks.
 * Clicking the top or bottom face plants the sapling through the inherited tryPlant. Clicking a
 * side face places the pod block in the neighboring space, if the clicked block can hold a pod and
 * the space is air. Plant type queries are delegated to the sapling.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import static org.oblevik.mcmods.pinklysheep.MinecraftGlue.*;

import javax.annotation.Nonnull;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.EnumPlantType;
import net.minecraftforge.common.IPlantable;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.apis.IHangingPlantable;
import org.oblevik.mcmods.pinklysheep.crops.AlbinoPodBlock;
import org.oblevik.mcmods.pinklysheep.crops.PinklySeedsItem;

/**
 * Beans that plant a sapling when used on a top or bottom face, or a
 * hanging pod when used on a side face.
 */
public final class LostBean extends PinklySeedsItem implements IHangingPlantable {

    /**
     * Resolved once when the class loads; the static check makes class loading fail if the lookup
     * gives null.
     */
    static final EnumPlantType _LOST_BEAN_PLANT_TYPE = EnumPlantType.getPlantType("Forest");

    static { Validate.notNull(_LOST_BEAN_PLANT_TYPE); }
    
    public LostBean(final @Nonnull Block pod, final @Nonnull Block sapling) {
        super("jacks_beans", pod, false);
        // The sapling must implement IPlantable, because planting and getPlantType both go through
        // that interface.
        Validate.isTrue(sapling instanceof IPlantable, "A plantable sapling is required");
        _pod_block = pod;
        _sapling_block = (IPlantable)sapling;
        // Stacks hold at most four beans.
        func_77625_d(4);
        func_77637_a(CreativeTabs_materials);
    }
        
    protected final Block _pod_block;
    protected final IPlantable _sapling_block;
    
    @Override
    public EnumFacing.Axis getGrowAxis() { return EnumFacing.Axis.Y; }
    
    @Override
    public EnumPlantType getPlantType(final IBlockAccess world, final BlockPos pos) {
        return _sapling_block.getPlantType(world, pos);
    }

    @Override
    public EnumRarity func_77613_e(final ItemStack stack) {
        return EnumRarity.UNCOMMON;
    }

    @Override
    public int getEntityLifespan(final ItemStack stack, final World world) {
        // Dropped beans last 180 seconds longer than the inherited lifespan, then the config
        // adjusts the result.
        int minimum = 180*SECS_TO_TICKS_DURATION_MULTIPLIER()+super.getEntityLifespan(stack, world);
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(minimum, -1);
    }
    
    /* UPDATERS --------------------------------------------------------- */
    
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        ItemStack beans = player.func_184586_b(hand);
        // A vertical axis means the top or bottom face was clicked, so those faces always plant
        // the sapling.
        if (side.func_176740_k().func_176720_b()) {
            return tryPlant(_sapling_block, beans, player, world, pos, side);
        }
        // The pod goes in the space beside the clicked face, and the player must be allowed to
        // edit that space with these beans.
        BlockPos pod_pos = pos.func_177972_a(side);
        if (!player.func_175151_a(pod_pos, side, beans)) {
            return EnumActionResult.FAIL;
        }
        // Support is checked on the clicked block, and the target space must be air, so existing
        // blocks are never replaced.
        if (AlbinoPodBlock.canPodStay(world, pos, beans) && world.func_175623_d(pod_pos)) {
            IBlockState pod = _pod_block.getStateForPlacement(world, pod_pos, side, hitX, hitY, hitZ, 0, player, hand);
            world.func_175656_a(pod_pos, pod);
            // Only server-side players fire the block-placed advancement trigger.
            if (player instanceof EntityPlayerMP) {
                CriteriaTriggers.field_193137_x.func_193173_a((EntityPlayerMP)player, pod_pos, beans);
            }
            // Beans are used up only in survival; in other game modes a pod can be placed without
            // losing one.
            if (MinecraftGlue.getPlayerInSurvival(player)) {
                ItemStacks_decrBy(beans, 1);
            }
            return EnumActionResult.SUCCESS;
        } else {
            return EnumActionResult.FAIL;
        }
    }

}
