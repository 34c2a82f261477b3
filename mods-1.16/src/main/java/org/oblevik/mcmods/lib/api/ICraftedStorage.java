package org.oblevik.mcmods.lib.api;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

/**
 * A block or item crafted to store many of something: how many it holds, and of what kind.
 */
public interface ICraftedStorage {
    enum Type {
        GENERAL, ITEM, BLOCK;

        /** The translation key of the tooltip line, with the quantity as its argument. */
        public String getTranslateKey() {
            return "tooltip.carrots.storage." + name().toLowerCase(Locale.ROOT);
        }
    }

    /** How many the stack stores in all; less than 0 when unknown. */
    int quantityStored(@Nullable ItemStack storage, @Nullable PlayerEntity asking);

    /** How many one placed block stores; less than 0 when unknown. */
    int quantityStored(BlockState storage, @Nullable PlayerEntity asking);

    Type storedType();
}
