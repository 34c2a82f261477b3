package org.oblevik.mcmods.pinklysheep.trawling;

import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFishingRod;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;

/**
 * What trawl stations and auto fishers share: which rods they take, what each mode keeps of a
 * catch, how a catch is dropped, and the fishing by-products' start-up.
 */
public final class TrawlUtils {

    private TrawlUtils() {}

    /** Post-init: ore names of the fishy by-products and the locked books' default payments. */
    public static void initFinalize(PinklyConfig config) {
        PutridFish.addDictEntries();
        FishSkeleton.addDictEntries();
        LockedEnchantmentBook.initDefaultPlayments(config);
    }

    public static boolean isLikelyFishingRod(ItemStack stack) {
        return !MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77973_b() instanceof ItemFishingRod;
    }

    private static boolean isFish(Item item) {
        return item == MinecraftGlue.Items_fish;
    }

    private static boolean isBook(Item item) {
        return item == MinecraftGlue.Items_enchanted_book || item == MinecraftGlue.Items_book || item == MinecraftGlue.Items_writable_book;
    }

    /**
     * What the station's mode keeps of a catch: fish, books and other debris each only where the
     * mode allows them; what it refuses comes back empty.
     */
    public static ItemStack filterFishedLoot(ItemStack fished_up, StationInfo equip) {
        if (MinecraftGlue.ItemStacks_isEmpty(fished_up)) {
            return MinecraftGlue.ItemStacks_NULLSTACK();
        }
        final Item item = fished_up.func_77973_b();
        final TrawlMode mode = equip.mode;
        final boolean keep;
        if (isFish(item)) {
            keep = mode.fishingAllowed();
        } else if (isBook(item)) {
            keep = mode.booksAllowed();
        } else {
            keep = mode.debrisAllowed() || fished_up.func_77948_v();
        }
        return keep ? fished_up : MinecraftGlue.ItemStacks_NULLSTACK();
    }

    /** Drops the stack at the block's centre, tossed a little in a random direction. */
    public static void dropWithMotion(World world, BlockPos at, ItemStack stack, Random rand) {
        final EntityItem drop = new EntityItem(world, at.func_177958_n() + 0.5D, at.func_177956_o() + 0.5D, at.func_177952_p() + 0.5D, stack);
        drop.field_70159_w = rand.nextGaussian() * 0.05D;
        drop.field_70181_x = 0.2D;
        drop.field_70179_y = rand.nextGaussian() * 0.05D;
        world.func_72838_d(drop);
    }

    /** Drops the stack at rest on the block's centre. */
    public static void dropMotionless(World world, int x, int y, int z, ItemStack stack, Random rand) {
        final EntityItem drop = new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, stack);
        drop.field_70159_w = 0.0D;
        drop.field_70181_x = 0.0D;
        drop.field_70179_y = 0.0D;
        world.func_72838_d(drop);
    }
}
