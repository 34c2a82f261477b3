/*
 * Makes an item act as plant fertilizer from two entry points: a player using it on a block, and a
 * dispenser firing it. Both go through applyFertilizer, which checks the target block, runs growth
 * and takes one item off the stack, while each caller adds its own effects. The dispenser path
 * also keeps the last result in a field for its later sound step.
 */
package org.oblevik.mcmods.vfp.common;

import net.minecraft.block.BlockDispenser;
import net.minecraft.block.IGrowable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A fertilizer: used on a growing plant (by a player or from a dispenser) it makes the plant
 * grow as bone meal does, using one up.
 */
public class VfpFertilizerItem extends VfpPlainItem {

    public VfpFertilizerItem(VfpProfile oid, CreativeTabs tab) {
        super(oid, tab != null ? tab : MinecraftGlue.CreativeTabs_materials);
    }

    /**
     * Grows the plant at the position once, when it can grow.
     *
     * @return true when the fertilizer was used
     */
    public static boolean applyFertilizer(ItemStack stack, World world, BlockPos pos) {
        final IBlockState state = world.func_180495_p(pos);
        if (!(state.func_177230_c() instanceof IGrowable))
            return false;
        final IGrowable growable = (IGrowable) state.func_177230_c();
        // A false answer here also returns false before anything changes; the world's
        // field_72995_K flag is passed as the last argument.
        if (!growable.func_176473_a(world, pos, state, world.field_72995_K))
            return false;
        // Growth and the one-item decrement happen only when field_72995_K is false; when it is
        // true the method still returns true, so callers report success without changing the
        // stack.
        if (!world.field_72995_K) {
            if (growable.func_180670_a(world, world.field_73012_v, pos, state))
                growable.func_176474_b(world, world.field_73012_v, pos, state);
            // Runs even when the check above skips growth, so the item is used up whenever the
            // block passed the first two checks.
            MinecraftGlue.ItemStacks_decrBy(stack, 1);
        }
        return true;
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        final ItemStack stack = player.func_184586_b(hand);
        // The || short-circuits: applyFertilizer runs only after the player check on the
        // neighbouring position passes, and either check failing yields PASS.
        if (!player.func_175151_a(pos.func_177972_a(side), side, stack) || !applyFertilizer(stack, world, pos))
            return EnumActionResult.PASS;
        if (!world.field_72995_K)
            MinecraftGlue.Effects.playFertilizedSuccessfully(world, pos);
        player.func_71029_a(StatList.func_188057_b(this));
        return EnumActionResult.SUCCESS;
    }

    /**
     * Lets dispensers fertilize the plant in front of them with the item.
     */
    public static void initDispenseBehavior(Item fertilizer) {
        BlockDispenser.field_149943_a.func_82595_a(fertilizer, new BehaviorDefaultDispenseItem() {
            // Only one instance is registered, so this flag is shared by every dispenser firing
            // the item; the sound step reads whatever value the latest dispense left.
            private boolean _applied;

            @Override
            protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
                final EnumFacing facing = source.func_189992_e().func_177229_b(BlockDispenser.field_176441_a);
                final World world = source.func_82618_k();
                _applied = applyFertilizer(stack, world, source.func_180699_d().func_177972_a(facing));
                if (_applied && !world.field_72995_K)
                    MinecraftGlue.Effects.playFertilizedSuccessfully(world, source.func_180699_d().func_177972_a(facing));
                return stack;
            }

            @Override
            protected void func_82485_a(IBlockSource source) {
                MinecraftGlue.Effects.playDispenserSound(source.func_82618_k(), source.func_180699_d(), _applied);
            }
        });
    }
}
