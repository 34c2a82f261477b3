package org.oblevik.mcmods.lib.api;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * An item or block that stores a quantity of something (experience points).
 */
public interface ICraftedStorage {
    enum Type { XPPOINT }

    Type storedType();

    int quantityStored(@Nullable ItemStack stack, @Nullable Player player);

    int quantityStored(BlockState block, BlockPos pos, @Nullable Player player);
}
