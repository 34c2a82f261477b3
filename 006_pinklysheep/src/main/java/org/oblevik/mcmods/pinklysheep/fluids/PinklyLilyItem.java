/*
 * Item form of the pool lily, used by right-clicking a still, water-like fluid source. A use
 * ray-traces from the player and checks edit permission. It then places the lily one block above
 * the hit and lets the Forge placement event veto it. Only after the event passes is the stack
 * reduced, the sound played and the use stat counted. Its id and its colour both come from
 * PinklyLilyBlock, so item and block stay matched.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemLilyPad;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.ForgeEventFactory;

import org.oblevik.mcmods.pinklysheep.IMultiColored;
import org.oblevik.mcmods.pinklysheep.IUiTipped;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;

public class PinklyLilyItem extends ItemLilyPad implements Oidable, IMultiColored, IUiTipped {

    public PinklyLilyItem(final Block block) {
        super(block);
        func_77655_b("pnk_poolily");
    }

    public String oid() {
        // Shares the block's id, so the item and the placed block have one identifier.
        return PinklyLilyBlock._OID;
    }

    public int getColorFrom(ItemStack stack, int tintIndex) {
        return PinklyLilyBlock._RENDER_COLOR;
    }

    /**
     * The state placed is the default state of the block given to the constructor.
     */
    protected IBlockState getLily() {
        // we could conceivably have a different lilypad too, so ask the block
        return this.field_150939_a.func_176223_P();  
    }

    // places the lily on top of any still, water-like fluid source
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        EnumActionResult result = EnumActionResult.PASS;
        final ItemStack stackin = player.func_184586_b(hand);
        RayTraceResult mop = this.func_77621_a(world, player, true);
        // Only a block hit goes further; a miss or a non-block hit leaves the result as PASS.
        if (mop != null && mop.field_72313_a == RayTraceResult.Type.BLOCK) {
            BlockPos blockpos = mop.func_178782_a();
            // Once a block is hit the default becomes FAIL, so any later check that does not match
            // reports a failed use, not a pass.
            result = EnumActionResult.FAIL;

            // If the player may not change the hit block, or the neighbour on the hit face, return
            // FAIL at once with the stack untouched.
            if (!world.func_175660_a(player, blockpos) ||
                    (!player.func_175151_a(blockpos.func_177972_a(mop.field_178784_b), mop.field_178784_b, stackin)) )
                return ActionResult.newResult(EnumActionResult.FAIL, stackin);
            
            final BlockPos pos_above = blockpos.func_177984_a();
            IBlockState blockstate = world.func_180495_p(blockpos);
            boolean match = PinklyFluids.isWaterLike(blockstate);

            // The hit block must be a source (level 0), and the position above must pass the
            // world's emptiness check. Flowing fluid or an occupied space above ends with FAIL.
            if (match && ((Integer)blockstate.func_177229_b(BlockLiquid.field_176367_b)).intValue() == 0 
                    && world.func_175623_d(pos_above)) {
                // The snapshot is taken before the lily is set, so a cancelled event can put back
                // what was above.
                final BlockSnapshot blocksnapshot = BlockSnapshot.getBlockSnapshot(world, pos_above);
                world.func_175656_a(pos_above, this.getLily());
                if (ForgeEventFactory.onPlayerBlockPlace(player, blocksnapshot, EnumFacing.UP, hand).isCanceled()) {
                    // A cancelled placement is rolled back and reported as FAIL, and no lily is
                    // used up.
                    blocksnapshot.restore(true, false);
                    return ActionResult.newResult(EnumActionResult.FAIL, stackin);
                }
                result = EnumActionResult.SUCCESS;
                // After the event passes, the lily is set again with update flags 11.
                world.func_180501_a(pos_above, this.getLily(), 11);
                // Only players in survival lose one lily; other players keep the stack as it is.
                if (MinecraftGlue.getPlayerInSurvival(player))
                    MinecraftGlue.ItemStacks_decrBy(stackin, 1);
                MinecraftGlue.Effects.playBlockSound(world, player, SoundEvents.field_187916_gp, 1.0F, 1.0F);
                player.func_71029_a(StatList.func_188057_b(this));
            }
        }
        return ActionResult.newResult(result, stackin);
    }
}
