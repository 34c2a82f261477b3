/*
 * A pole block that shows whether its own position lies inside a registered mob lamp's zone,
 * keeping the answer in the boolean in_range property, stored as metadata 1 or 0. The reading is
 * refreshed only on the server, on placement, neighbor change and right-click. Each of these goes
 * through chkReading, which asks MobLampRegistry.isAffectedByLamp and writes a new state only when
 * the answer differs. While in range the block gives the maximum light level.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPoleBlock;
import org.oblevik.mcmods.pinklysheep.PinklySheep;

public class MobZapGauge extends PinklyPoleBlock
{
    public MobZapGauge()
    {
        super("mob_zap_ometer",false);
        // New gauges start out of range until their first check.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(IN_RANGE, Boolean.valueOf(false)));
        setHarvestLevel(AXE,WOOD_LEVEL);
        autoregister();
    }

    @Override
    public int func_176201_c(final IBlockState state)
    {
        return ((Boolean)state.func_177229_b(IN_RANGE)).booleanValue()?1:0;
    }

    @Override
    public IBlockState func_176203_a(final int meta)
    {
        return func_176223_P().func_177226_a(IN_RANGE,Boolean.valueOf(meta!=0));
    }

    @Override
    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this,new IProperty[]{ IN_RANGE });
    }
    
    @Override
    protected ItemStack func_180643_i(final IBlockState state)
    {
        // Uses the default state's meta, 0, so a gauge that is in range still yields the
        // out-of-range variant; func_180651_a does the same.
        return new ItemStack(Item.func_150898_a(this),1,func_176201_c(func_176223_P()));
    }
    
    @Override
    public int func_180651_a(final IBlockState state) 
    {
        return func_176201_c(func_176223_P());
    }

    /* Overridden to only emit (max) light if detecting.
     * 
     */
    public int getLightValue(final IBlockState state, final IBlockAccess world, final BlockPos pos)
    {
        int level = 0;
        if( state.func_177230_c() == this && (Boolean)state.func_177229_b(IN_RANGE) ) {
            level = MinecraftGlue.MAX_LIGHT_LEVEL();
        }
        return level;
    }
    
    @Override
    public int     func_149738_a(final World world)
    {
        // Twice the value inherited from super.
        return 2*super.func_149738_a(world);
    }

    private boolean getReading(final World world, final BlockPos blockpos) {
        // No entity type is set, so the lamp's affectsDirectly filter is skipped and any zone that
        // contains the block counts.
        final Location gauge = new Location(world,blockpos.func_177958_n(),blockpos.func_177956_o(),blockpos.func_177952_p());
        return MobLampRegistry.isAffectedByLamp( world, gauge );
    }
    
    private boolean chkReading(final World world, final BlockPos blockpos, final IBlockState state)
    {
        boolean changed = false;
        // Guards against a passed state that lacks IN_RANGE.
        if( state.func_177228_b().containsKey(IN_RANGE) ) {
            final boolean current = Boolean.TRUE.equals(state.func_177229_b(IN_RANGE));
            final boolean reading = getReading(world,blockpos);      
            if( current != reading ) {  
                // Builds on the default state rather than the passed one, which loses nothing
                // because IN_RANGE is the only property in the state container.
                world.func_180501_a(blockpos,func_176223_P().func_177226_a(IN_RANGE,reading),2);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void func_176213_c(final World world, final BlockPos blockpos, final IBlockState state)
    // Called on block add to world
    {
        // Runs only when field_72995_K is false, so readings come from the server's registry.
        if( !world.field_72995_K ) {
            chkReading(world,blockpos,state);
        }
    }

    @Override
    public void func_189540_a(final IBlockState state, final World world, final BlockPos blockpos, 
                              final Block neighbor,    final BlockPos neighborpos)
    // Called on neighbor change
    {
        if( !world.field_72995_K ) {
            chkReading(world,blockpos,state);          
        }
    }
    
    @Override
    public boolean func_180639_a(final World world, final BlockPos blockpos, final IBlockState state, 
                                 final EntityPlayer player, final EnumHand hand, final EnumFacing side, 
                                 final float hitX, final float hitY, final float hitZ)
    {
        // chkReading runs first, so the state is refreshed before the coin flip; returning true
        // treats every click as handled.
        if( !world.field_72995_K && (chkReading(world,blockpos,state) || (world.field_73012_v.nextInt(2)==0)) ) {
            // particles when the reading changed, otherwise half the time
            PinklySheep.runtime.spawnPinklyParticles(world,blockpos,null);
        }
        return true;
    }

    public static final PropertyBool IN_RANGE = PropertyBool.func_177716_a("in_range");
}
