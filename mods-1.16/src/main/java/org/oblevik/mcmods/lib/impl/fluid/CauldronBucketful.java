package org.oblevik.mcmods.lib.impl.fluid;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.CauldronBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.lib.SharedGlue;

/**
 * A bucket-like item that fills or empties a cauldron when used on it.
 */
public interface CauldronBucketful {
    /** Whether the held item can fill the cauldron; no by default. */
    default boolean canFillCauldron(BlockState cauldron, BlockPos at, ItemStack with) {
        return false;
    }

    /** The cauldron was filled from the held item; the new held stack, or null to keep it. */
    @Nullable
    default ActionResult<ItemStack> onCauldronFilled(World world, PlayerEntity player, BlockPos at, ItemStack held) {
        return null;
    }

    /** Whether the held item can take the cauldron's water; no by default. */
    default boolean canEmptyCauldron(BlockState cauldron, BlockPos at, ItemStack with) {
        return false;
    }

    /** The cauldron, which held the level given, was emptied into the held item; the new held stack, or null to keep it. */
    @Nullable
    default ActionResult<ItemStack> onCauldronEmptied(World world, PlayerEntity player, BlockPos at, ItemStack held, int cauldronLevel) {
        return null;
    }

    /**
     * Uses the held item on the cauldron: fills a cauldron that is not full, or else empties one
     * that holds water, as the item allows. Returns what the hand holds afterwards.
     */
    default ItemStack onCauldronRightClick(ItemStack held, World world, PlayerEntity player, BlockState cauldron, BlockPos at) {
        final int level = cauldron.func_177229_b(CauldronBlock.field_176591_a);
        ActionResult<ItemStack> result = null;
        if (level < SharedGlue.MAX_LEVEL_CAULDRON() && canFillCauldron(cauldron, at, held)) {
            if (SharedGlue.isaServerWorld(world))
                world.func_175656_a(at, cauldron.func_206870_a(CauldronBlock.field_176591_a, SharedGlue.MAX_LEVEL_CAULDRON()));
            result = onCauldronFilled(world, player, at, held);
        } else if (level > 0 && canEmptyCauldron(cauldron, at, held)) {
            if (SharedGlue.isaServerWorld(world))
                world.func_175656_a(at, cauldron.func_206870_a(CauldronBlock.field_176591_a, 0));
            result = onCauldronEmptied(world, player, at, held, level);
        }
        return result == null ? held : result.func_188398_b();
    }
}
