// Stand-in for Forge's ForgeEventFactory: the hooks items call; no mod listens to these, so each keeps the game's own result.
package net.minecraftforge.event;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class ForgeEventFactory {
    /** A player used up the stack in the hand. */
    public static void onPlayerDestroyItem(PlayerEntity player, ItemStack stack, @Nullable Hand hand) {
    }

    /** A bucket was used; null lets the bucket act itself. */
    @Nullable
    public static ActionResult<ItemStack> onBucketUse(PlayerEntity player, World world, ItemStack stack, @Nullable RayTraceResult target) {
        return null;
    }
}
