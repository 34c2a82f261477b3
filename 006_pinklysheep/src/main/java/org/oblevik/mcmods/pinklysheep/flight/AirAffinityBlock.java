/*
 * Defines a gel-material block marked IAirPlaceable that gives nothing through the normal drop and
 * func_180643_i paths. A harvesting player gets the block back directly through
 * PinklyThrowableItem.returnToPlayer, or as an item entity when that fails. Creature spawning is
 * allowed only for in-water placement, and landing entities get 0.25 as the second argument to
 * func_180430_e.
 */
package org.oblevik.mcmods.pinklysheep.flight;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.IAirPlaceable;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.PinklyThrowableItem;

public final class AirAffinityBlock
    extends PinklyBlock
    implements IAirPlaceable {

    /**
     * autoregister() is called only after every property setter has run on this instance.
     */
    public AirAffinityBlock() {
        super("air_affinity_block", PinklyMaterials.gel, false);
        func_149672_a(MinecraftGlue.Block_soundType_Glass);
        func_149711_c((float)0.3f);
        func_149715_a((float)1.0f);
        func_149647_a(MinecraftGlue.CreativeTabs_tools);
        autoregister();
    }

    @Override
    public boolean canCreatureSpawn(IBlockState state, IBlockAccess world, BlockPos pos, EntityLiving.SpawnPlacementType type) {
        // Only IN_WATER returns true; every other spawn placement type is refused on this block.
        return type==EntityLiving.SpawnPlacementType.IN_WATER;
    }

    @Override
    protected ItemStack func_180643_i(IBlockState state) {
        // Returns the glue's null stack rather than a stack of this block, so this path yields
        // nothing.
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }
    
    @Override
    public Item func_180660_a(IBlockState state, Random rand, int bonus) {
        return MinecraftGlue.Items_air;
    }
    
    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess aworld, BlockPos pos, IBlockState state, int fortune) {
        // Clears the caller's list, including entries added before this call, so the block comes
        // back only through removedByPlayer.
        drops.clear();
    }    
    
    @Override
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        // The super call runs first so the give-back happens only when the block was actually
        // removed and a harvest was requested.
        boolean setToAir = super.removedByPlayer(state, world, pos, player, willHarvest);
        if (willHarvest && setToAir) {
            ItemStack giveback = new ItemStack(this);
            // returnToPlayer gets -1 as its third argument; when it reports false, the stack is
            // spawned into the world at the coordinates read from pos.
            if (!PinklyThrowableItem.returnToPlayer(player, giveback, -1)) {
                EntityItem entityitem = new EntityItem(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), giveback);
                world.func_72838_d(entityitem);
            }
        }
        return setToAir;
    }
    
    @Override
    public void func_180658_a(World world, BlockPos pos, Entity faller, float fallDistance) {
        // Passes the fall distance through unchanged with 0.25 instead of deferring to the
        // superclass.
        faller.func_180430_e(fallDistance, (float)0.25);
    }
    
    
} //AirAffinityBlock
