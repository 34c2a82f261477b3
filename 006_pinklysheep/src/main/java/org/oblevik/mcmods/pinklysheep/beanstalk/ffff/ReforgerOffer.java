package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

import java.util.List;

import javax.annotation.Nullable;

import org.apache.commons.lang3.mutable.MutableBoolean;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyGroupItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * A reforger's offer pack: the reforged item on offer, sealed with what it was made from. It
 * becomes ready after its wait; opened once paid for (at the anvil) it gives the offer, opened
 * unpaid it gives the inputs back.
 */
public class ReforgerOffer extends PinklyGroupItem {

    public ReforgerOffer() {
        super("reforge", "reforger_offerpack");
        func_77625_d(1);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        autoregister();
    }

    /** Whether the stack is an offer pack whose offer is ready and whole. */
    public static boolean isaActivated(ItemStack stack) {
        return !MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77973_b() == PinklyItems.reforger_offerpack
            && ReforgingHelper.isValidOffer(stack);
    }

    @Override
    public void func_77663_a(ItemStack pack, World world, Entity holder, int slot, boolean selected) {
        if (MinecraftGlue.isaServerWorld(world)) {
            ReforgingHelper.isOfferReady(world, pack, true, new MutableBoolean());
        }
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        final ItemStack pack = player.func_184586_b(hand);
        if (!ReforgingHelper.isOfferReady(world, pack)) {
            return new ActionResult<>(EnumActionResult.FAIL, pack);
        }
        if (MinecraftGlue.isaServerWorld(world)) {
            final ItemStack opened = ReforgingHelper.getAcceptedOrRejectedPackage(pack, player);
            if (!opened.func_190926_b()) {
                return new ActionResult<>(EnumActionResult.SUCCESS, opened);
            }
        }
        return new ActionResult<>(EnumActionResult.PASS, pack);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack pack, @Nullable World world, List<String> tooltip, ITooltipFlag flags) {
        super.func_77624_a(pack, world, tooltip, flags);
        ReforgingHelper.addReforgeOfferSummaryTooltip(pack, tooltip);
    }
}
