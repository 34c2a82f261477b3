/*
 * Defines a placeable xp storage block together with its inventory item, and both report a fixed
 * xp amount through IXpStorage. The item's getXp forwards to the block's getXp, which counts only
 * stacks of this nested ItemBlock. create makes a stack tagged as XP_BLOCK through XpPortionItem,
 * and the creative listing uses it. Tooltips and dropped-item lifespan go to XpPortionItem
 * helpers, while the block overrides set redstone, enchanting, beacon, fall, xp-drop and spawn
 * behaviour.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.core.PlainBlock;

/**
 * Storage block holding a fixed amount of xp. Also emits full redstone power
 * and adds to enchanting power.
 */
public final class XpStorageBlock extends PlainBlock implements IXpStorage
{
    /**
     * Resolved from XpType: a block is 2 jars of 8 concentrates of 5 drinks of 48 bottles of 80
     * fragments at 0.1, which is 30720 xp.
     */
    final static float _XP_PER_BLOK = XpType.XP_BLOCK.xp();
    
    public static final class ItemBlock extends net.minecraft.item.ItemBlock implements IXpStorage {

        public ItemBlock(Block block) {
            super(block);
        }

        @SideOnly(Side.CLIENT)
        @Override
        public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) {
            // Uses the whole-stack total (allFlag true) and passes the stack size alongside it.
            final float xp = getXp(stack,true);
            XpPortionItem.addXpInformation_(xp,MinecraftGlue.ItemStacks_getSize(stack),tooltip,true);
        }

        @Override
        public int func_77647_b(int blockmeta) {
            return blockmeta;
        }
        
        @Override
        public float getXp(ItemStack stack, boolean allFlag) {
            return ((XpStorageBlock)func_179223_d()).getXp(stack,allFlag);    // delegate to our block
        }
        
        @Override
        public int getEntityLifespan(ItemStack stack, World world)
        {
            final int lifespan = super.getEntityLifespan(stack,world);
            return XpPortionItem.getEntityLifespan(lifespan,stack);
        }
        
    }
    
    public XpStorageBlock() {
        super(SmartItemOid.XpStorageBlock, MinecraftGlue.Blocks_redstone_block);
        func_149715_a(0.7f);
        // Mined with a shovel at the base tool level and listed on the misc creative tab.
        setHarvestLevel(MinecraftGlue.SHOVEL_TOOLNAME(),MinecraftGlue.BASE_TOOL_LEVEL());
        func_149647_a(MinecraftGlue.CreativeTabs_misc);
        autoregister();
    }
    
    @Override
    protected ItemBlock newInventoryItemBlock() {
        return new ItemBlock(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean func_149744_f(IBlockState state) {
        // Marks the block as a power source, and the next method gives maximum power toward every
        // side whatever the state.
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public int func_180656_a(IBlockState state, IBlockAccess worldIn, BlockPos pos, EnumFacing side) {
        return MinecraftGlue.MAX_REDSTONE_POWER_OUT();
    }

    @Override
    public float getEnchantPowerBonus(World world, BlockPos pos) {
        // Adds 1 to enchanting power, the same as a bookshelf.
        return 1;
    }

    @Override
    public void func_180658_a(World world, BlockPos pos, Entity faller, float fallDistance) {
        faller.func_180430_e(fallDistance,0.15f);        // reduced fall damage
    }

    @Override
    public boolean isBeaconBase(IBlockAccess aworld, BlockPos pos, BlockPos beacon) {
        // Only a full World qualifies as a beacon base, and any other IBlockAccess gets false.
        return aworld instanceof World;
    }

    @Override
    public int getExpDrop(IBlockState state, IBlockAccess aworld, BlockPos pos, int fortune) {
        // Drops 1 xp when broken without fortune and none at any fortune level.
        return fortune==0 ? 1 : 0;
    }

    @Override
    public float getXp(ItemStack stack, boolean allFlag) {
        // A null stack or a stack of any other item gives 0. Otherwise each block counts 30720,
        // multiplied by the stack size only for allFlag, so 3 blocks give 92160.
        return (stack==null || !(stack.func_77973_b() instanceof ItemBlock)) ? 0 : _XP_PER_BLOK*(allFlag ? MinecraftGlue.ItemStacks_getSize(stack) : 1);
    }
    
    public static ItemStack create(int amount) {
        final ItemStack defined = new ItemStack(Contraptions.xp_storage_block,amount);
        XpPortionItem.setXpStorage(defined,XpType.XP_BLOCK,1.0f);
        return defined;
    }
    
    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> subBlocks) {
        // A null tab counts as a match, so both that case and this block's own tab list one tagged
        // block.
        if (tab == null || tab==func_149708_J()) {
            final ItemStack defined = create(1);
            subBlocks.add(defined);
        }
    }

    @Override
    public boolean canCreatureSpawn(IBlockState state, IBlockAccess aworld, BlockPos pos, EntityLiving.SpawnPlacementType type) {
        // No mob spawns on this block, and no plant can be sustained on it.
        return false;
    }

    @Override
    public boolean canSustainPlant(IBlockState state, IBlockAccess aworld, BlockPos pos, EnumFacing face, IPlantable plantable) {
        return false;
    }

    
}
