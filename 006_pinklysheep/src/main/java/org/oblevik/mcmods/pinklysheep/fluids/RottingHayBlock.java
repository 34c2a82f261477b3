/*
 * A rotting hay bale built on RottingLogBlock, with the log behaviour turned off. Its tick and
 * break handlers do nothing, it holds no leaves and is not wood. A fall onto it is passed on with
 * a reduced damage factor that depends on its FETID state. The static helpers give the fetid state
 * and item stacks of the hay block registered in PinklyItems.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import java.util.Random;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

public class RottingHayBlock extends RottingLogBlock {

    public RottingHayBlock() {
        super("rotting_haybale_block");
        func_149675_a(false);
        func_149672_a(MinecraftGlue.Block_soundType_Grass);
    }

    /**
     * Left empty, so none of the parent's per-tick work runs for hay.
     */
    @Override
    public void func_180650_b(final World world, final BlockPos pos, final IBlockState state, final Random rand) {
        // do nothing (we don't grow)
    }

    @Override
    public boolean canSustainLeaves(final IBlockState state, final IBlockAccess aworld, final BlockPos pos) {
        return false;
    }

    public boolean isWood(final IBlockAccess aworld, final BlockPos pos) {
        return false;
    }

    /**
     * Left empty, so breaking hay runs none of the parent's break handling.
     */
    public void func_180663_b(final World world, final BlockPos pos, final IBlockState state) {}  // do nothing on break

    public void func_180658_a(final World world, final BlockPos pos, final Entity entity, final float fallDistance) {
        // The state at pos is read again, and the factor is 0.2 if that block is no longer this
        // hay. Otherwise a fetid bale gives 0.5 and a plain one 0.4; a fall of 10 onto fetid hay
        // passes 10 with factor 0.5.
        final IBlockState upon = world.func_180495_p(pos);
        float factor = 0.2F;
        if (upon.func_177230_c() == this)
            factor = upon.func_177229_b(FETID).booleanValue() ? 0.5F : 0.4F;
        entity.func_180430_e(fallDistance, factor);  
    }

    protected PinklyConfig.DropFrequency rateForSludgeGrubsDrop() {
        return PinklyConfig.DropFrequency.FREQUENT;
    }
    
    protected String[] getRenderingNamePair(final String[] names) {
        // The caller must pass a two-slot array. It is filled in place and the same array is
        // returned.
        assert(names.length == 2);
        names[0] = "rotting_haybale";
        names[1] = "rotted_haybale";
        return names;
    }

    public MapColor func_180659_g(final IBlockState state, final IBlockAccess aworld, final BlockPos pos) {
        return MinecraftGlue.MapColor_YELLOW;
    }

    public static IBlockState fetidLog() {
        // Fetid state of the hay block registered in PinklyItems, built by the inherited
        // fetidLog(block).
        return fetidLog(PinklyItems.rotting_haybale_block);
    }
    
    public static ItemStack fetidHay(final int amount) {
        // A stack of the given size of the registered hay block, with damage value 1.
        return new ItemStack(PinklyItems.rotting_haybale_block, amount, 1);
    }
}
