package org.oblevik.mcmods.pinklysheep.crops;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyFoodItem;
import org.oblevik.mcmods.pinklysheep.PinklyItem;

/**
 * Seeds that can also be eaten.
 * 
 * @see PinklySeedsItem for immediate parent
 */
public abstract class EdibleSeedsItem extends PinklySeedsItem {

    protected EdibleSeedsItem(String oid, Block cropBlock, boolean universal) {
        super(oid, cropBlock, universal);
    }

    public int func_77626_a(ItemStack seed) {
        // Seeds take the standard food eating time.
        return MinecraftGlue.DEFAULT_FOOD_CONSUME_DURATION();
    }

    public EnumAction func_77661_b(ItemStack seed) {
        return EnumAction.EAT;
    }

    protected boolean isEdible(final World world, final EntityPlayer player, ItemStack seed) {
        // Any non-empty stack can be eaten, even by a player who is not hungry.
        return !seed.func_190926_b(); // ignores player hunger
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        final ItemStack seed = player.func_184586_b(hand);
        final EnumActionResult result = isEdible(world, player, seed) ? EnumActionResult.SUCCESS : EnumActionResult.FAIL;
        // Starts the use; finishing it is handled in func_77654_b.
        player.func_184598_c(hand);
        return ActionResult.newResult(result, seed);
    }

    /**
     * Consumes one seed (unless a non-survival player ate it), then plays the
     * eating effects, counts the use and handles any container for players.
     */
    public ItemStack func_77654_b(ItemStack seeds, World world, EntityLivingBase entity) {
        // A single-seed copy is taken before decrementing, so onSeedEaten sees the seed as it was.
        final ItemStack originals = MinecraftGlue.ItemStacks_copyItemStackSingle(seeds);
        ItemStack remaining = seeds;
        final EntityPlayer player = MinecraftGlue.getPlayerOrNull(entity);
        // Non-player eaters and survival players spend a seed. Other players keep theirs.
        if (player == null || MinecraftGlue.getPlayerInSurvival(player)) {
            // A true result swaps in the shared empty stack as the return value.
            if (MinecraftGlue.ItemStacks_decrBy(seeds, 1)) {
                remaining = ItemStack.field_190927_a;
            }
        }
        // Effects, stats, the eaten hook and container handling apply only to players.
        if (player != null) {
            MinecraftGlue.Effects.playFoodConsumed(world, player);
            player.func_71029_a(StatList.func_188057_b(this));
            // Gets the original copy and the possibly decremented live stack.
            onSeedEaten(originals, seeds, world, player);
            // Runs last so the container logic sees the final remaining stack.
            remaining = PinklyFoodItem.returnOrDropContainer(remaining, player, ItemStack.field_190927_a);
        }
        return remaining;
    }

    /**
     * Applies potion effects on server worlds and notes the consumption.
     * 
     * @param original original seeds at start of eating sequence
     * @param remaining remainder after seeds consumed
     * @param world where it all happened
     * @param player who did the consuming
     */
    protected void onSeedEaten(final ItemStack original, final ItemStack remaining, final World world, final EntityPlayer player) {
        // Potion effects apply only on the server. The consumption note runs on both sides.
        if (MinecraftGlue.isaServerWorld(world)) {
            applyPotionEffectsOnEaten(original, remaining, world, player);
        }
        PinklyItem.noteItemConsumed(player, original);
    }

    /**
     * For special consumables with unique effects.
     * 
     * @param original original seeds at start of eating sequence
     * @param remaining remainder after seeds consumed
     * @param world where it all happened
     * @param player who did the consuming
     */
    protected void applyPotionEffectsOnEaten(final ItemStack original, final ItemStack remaining, final World world, final EntityPlayer player) { }
}
