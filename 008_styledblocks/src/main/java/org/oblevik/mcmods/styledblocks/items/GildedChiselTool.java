/*
 * Handles using the chisel on a block: if the block is a mod block or carries the rotateable tag
 * and the player checks pass, its state turns a quarter clockwise. The server writes the new state
 * and records a use stat; the other side only plays the break effect and swings the arm, then
 * defers to the parent. The item stays hidden while the config does not require a chisel.
 */
package org.oblevik.mcmods.styledblocks.items;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.IModBlock;
import org.oblevik.mcmods.lib.impl.ForeverItemBase;
import org.oblevik.mcmods.styledblocks.ModInfo;
import org.oblevik.mcmods.styledblocks.ModItems;
import org.oblevik.mcmods.styledblocks.StbConfig;

/**
 * Chisel for rotating mod blocks (and rotateable tagged blocks) clockwise
 * by 90 degrees per use.
 * <br>
 * <em>REQUIRES SIDED: NONE</em>
 */
public final class GildedChiselTool extends ForeverItemBase {
    public GildedChiselTool() { 
        // Registered here by hand because this class extends ForeverItemBase, not ModItem, whose
        // constructor would do it; stacks hold one.
        super("gilded_chisel",false,ModItem.newproperties().func_200919_a(null).func_200917_a(1)); 
        ModItem.autoregisterItem(this,_oid);
    }

    @Override
    public final String itemid_prefix() {
        return "stb_";
    }

    @Override
    public boolean isHiddenByDefault() {
        // The config test wins: with the chisel not required the item is hidden whatever the
        // parent says.
        return (!StbConfig.requireChiselTool()) || super.isHiddenByDefault();
    }

    @Override
	public ActionResultType func_195939_a(ItemUseContext context) { 
        final World world = context.func_195991_k();
        final BlockPos hit_pos = context.func_195995_a();
        final BlockState hit = world.func_180495_p(hit_pos);
        if (hit.func_177230_c() instanceof IModBlock || hit.func_235714_a_(ModItems.ROTATEABLE_BLOCKS)) {
            final PlayerEntity player = context.func_195999_j();
            // The stack is read from the hand that was used, so the check below sees the chisel
            // actually held.
            final ItemStack chisel = player.func_184586_b(context.func_221531_n());
            if (player.func_175151_a(hit_pos,context.func_196000_l(),chisel)) {
                if (!player.func_175149_v()) {
                    BlockState altered = hit.rotate(world,hit_pos,Rotation.CLOCKWISE_90);
                    // An unchanged state means the block did not rotate, and control falls through
                    // to the parent result.
                    if (altered!=hit) {
                        if (SharedGlue.isaServerWorld(world)) {
                            world.func_175656_a(hit_pos,altered);
                            addUsedStat(player);
		                    return ActionResultType.SUCCESS;
                        }
                        // Reached only off the server, where the state is left untouched; the
                        // method then still returns the parent's result.
                        Effects.playThisBlockBreak(world,hit_pos,hit.func_177230_c());
                        player.func_184609_a(context.func_221531_n());
                    }
                }
            }
        }
        return super.func_195939_a(context);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean isShowingUiTips(ItemStack unused) {
        return !Tooltips.isHidden(ModInfo.ID);
    }
}
