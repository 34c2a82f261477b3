/*
 * Defines the beanstalk log on top of BeanstalkWoodBlock, with its alternate flag exposed as KNOT.
 * That flag switches several behaviors: knots resist pushing, have double the hardness, cost five
 * times the hunger exhaustion and hold no plants, while plain logs leave plant support to the
 * parent. Static helpers build stacks of either form.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.Random;

import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * Special beanstalk log block. The alternate 'knot' variant is harder to
 * break, cannot be pushed and sustains no plants.
 */
public final class BeanstalkLogBlock extends BeanstalkWoodBlock {
    
    /**
     * KNOT is the same property as ALTERNATE, so isKnot simply forwards to isAlternate.
     */
    public static final PropertyBool KNOT = ALTERNATE;
    
    public BeanstalkLogBlock() {
        super("beanstalk_log");
    }
    
    public static final boolean isKnot(final int meta) { return isAlternate(meta); }
    
    //
    // Absolute fixed overs
    //
    
    @Override
    protected String getAlternateSemanticName() { return "knot"; }
    
    @Override
    public boolean isWood(IBlockAccess world,BlockPos pos) { return true; }

    /**
     * BLOCK stops pistons from moving knots; plain logs push normally.
     */
    @Override
    public EnumPushReaction func_149656_h(IBlockState state) { return ((Boolean)state.func_177229_b(KNOT)) ?EnumPushReaction.BLOCK :EnumPushReaction.NORMAL; }
    
    /**
     * Knots have hardness 10, double the 5 of plain logs.
     */
    @Override
    public float func_176195_g(IBlockState state,World world,BlockPos pos) { return ((Boolean)state.func_177229_b(KNOT)) ?10 :5; }
    
    /**
     * Harvesting a knot costs 0.05 exhaustion, against 0.01 for a plain log.
     */
    @Override
    protected void addExhaustionFromHarvesting(IBlockState state,EntityPlayer player) { player.func_71020_j(((Boolean)state.func_177229_b(KNOT)) ?0.05f :0.01f); }
    
    @Override
    public boolean canSustainPlant(IBlockState state,IBlockAccess world,BlockPos pos,EnumFacing side,IPlantable plant) {
        return ((Boolean)state.func_177229_b(KNOT)) ?false :super.canSustainPlant(state,world,pos,side,plant); //nothing grows on a knot
    }
    
    @Override
    protected int xpDropped(IBlockState state,Random rand) { return -1; }
    
    // ItemStack helpers (for use by others)
    
    public static final ItemStack regular(int amount) { return new ItemStack(PinklyItems.beanstalk_log,amount); }
    
    /**
     * Meta 1 is the knot stack; regular uses the default meta.
     */
    public static final ItemStack knotty(int amount) { return new ItemStack(PinklyItems.beanstalk_log,amount,1); } 
    
}
