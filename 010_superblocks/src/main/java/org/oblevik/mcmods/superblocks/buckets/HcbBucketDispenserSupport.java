/*
 * Installs one shared dispenser behavior for the water and lava buckets, both regular and big. The
 * behavior aims at the block in front of the dispenser and lets the bucket try its own dispense
 * there. It falls back to plain item dispensing when that yields an empty stack.
 */
package org.oblevik.mcmods.superblocks.buckets;

import net.minecraft.block.BlockDispenser;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * Dispenser/bucket behavior support.
 */
final class HcbBucketDispenserSupport {

    /** Registers special dispense action for mod supplied non-default buckets. */
    static final void register() {
        BehaviorDefaultDispenseItem dispenseBehavior= new BehaviorDefaultDispenseItem() {
            // Plain behavior used when the bucket's own dispense produces nothing.
            private final BehaviorDefaultDispenseItem _defaultbehavior= new BehaviorDefaultDispenseItem();
            
            @Override
            public ItemStack func_82487_b(final IBlockSource source, final ItemStack stack) {
                // The cast holds because the behavior is registered only for the bucket items
                // below.
                final HcbBucket itembucket= (HcbBucket)stack.func_77973_b();
                // The target is the block adjacent to the dispenser, in the direction its facing
                // property points.
                final BlockPos blockpos= source.func_180699_d().func_177972_a((EnumFacing)source.func_189992_e().func_177229_b(BlockDispenser.field_176441_a));
                final World world= source.func_82618_k();
                ItemStack outstack= itembucket.doInitialDispense(world,blockpos,stack);
                // A non-empty result replaces the dispensed stack.
                if (!MinecraftGlue.ItemStacks_isEmpty(outstack)) return outstack;
                return _defaultbehavior.func_82482_a(source,stack); 
            }
        };

        // The same instance serves all four buckets, since it keeps no per-call state.
        BlockDispenser.field_149943_a.func_82595_a(HcbBucket.getLavah(),dispenseBehavior);
        BlockDispenser.field_149943_a.func_82595_a(HcbBucket.getInstance(HcbOid.Lavah_BigBucket),dispenseBehavior);
        BlockDispenser.field_149943_a.func_82595_a(HcbBucket.getWatah(),dispenseBehavior);
        BlockDispenser.field_149943_a.func_82595_a(HcbBucket.getInstance(HcbOid.Watah_BigBucket),dispenseBehavior);
    }

}
