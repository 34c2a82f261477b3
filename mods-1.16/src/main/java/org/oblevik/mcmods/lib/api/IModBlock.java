package org.oblevik.mcmods.lib.api;

import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.lib.impl.ItemSupport;
import org.oblevik.mcmods.lib.impl.block.ItemBlockBase;

/**
 * A mod block: it knows its object id, builds its own block item and says what it drops.
 */
public interface IModBlock extends Oidable {
    /**
     * Prefix of the mod's item ids.
     */
    String itemid_prefix();

    default String getTranslationKey(@Nonnull ItemStack byStack) {
        return ItemSupport.defaultTranslationKey((Block) this);
    }

    /**
     * The block item registered with this block.
     */
    @Nonnull
    default BlockItem makeItemBlock(@Nonnull Block thisblock, @Nullable Item.Properties ip) {
        return new ItemBlockBase(thisblock, ip);
    }

    /**
     * What one break of the given state drops; one item of this block by default.
     */
    default ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
        return createInstance(state);
    }

    default ItemStack createInstance(BlockState state) {
        return createInstance(state, 1);
    }

    default ItemStack createInstance(BlockState state, int amount) {
        return new ItemStack(state.func_177230_c(), amount);
    }
}
