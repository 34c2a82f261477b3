/*
 * Single-stack item that, on main-hand use, calls the player's func_71007_a with func_71005_bN.
 * Only when MinecraftGlue reports a server world does it also play a sound at a pitch between 0.9
 * and 1.0 and record a stat. The result is PASS with the stack in the used hand, for either hand.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

/**
 * An item that opens the player's personal enderchest inventory
 * when used from the main hand.
 */
public final class EnderChestPouch extends PlainItem {

    public EnderChestPouch() {
        super(SmartItemOid.EnderchestPouch);
        func_77625_d(1);
        autoregister();
    }

    /**
     * Matches the limit of 1 set in the constructor.
     */
    @Override
    public int getItemStackLimit(ItemStack stack) { return 1; }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world,EntityPlayer player,EnumHand hand) {
        EnumActionResult r = EnumActionResult.PASS;
        if (hand==EnumHand.MAIN_HAND) {
            player.func_71007_a(player.func_71005_bN()); // open enderchest
            if (MinecraftGlue.isaServerWorld(world)) {
                // Pitch is 0.9 plus up to 0.1 from the world's random; a draw of 0.5 gives 0.95.
                MinecraftGlue.Effects.playBlockSound(world,player,SoundEvents.field_187520_aJ,0.5f,0.9f+(world.field_73012_v.nextFloat()*0.1f));
                player.func_71029_a(StatList.field_188090_X); // counts as opening it
            }
        }
        // PASS comes back for both hands, along with whatever stack is currently in that hand.
        return ActionResult.newResult(r,player.func_184586_b(hand));
    }

}
