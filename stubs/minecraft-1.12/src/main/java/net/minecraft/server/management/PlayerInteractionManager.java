// Stand-in for Minecraft's PlayerInteractionManager: a player's right click with the held item.
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

public class PlayerInteractionManager {
    /** processRightClick: an item whose cooldown runs does nothing; else Forge's item-use event (which may call the use off), then the item, whose result the hand holds */
    public EnumActionResult func_187250_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand) {
        if (player.func_184811_cZ().func_185141_a(stack.func_77973_b()))
            return EnumActionResult.PASS;
        EnumActionResult cancelled = ForgeHooks.onItemRightClick(player, hand);
        if (cancelled != null)
            return cancelled;
        ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(world, player, hand);
        player.func_184611_a(hand, result.func_188398_b());
        return result.func_188397_a();
    }
}
