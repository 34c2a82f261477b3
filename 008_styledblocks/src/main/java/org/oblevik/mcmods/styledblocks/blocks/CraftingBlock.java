/*
 * Supporting block built like another block, whose item form is a ForeverItemBlock rather than the
 * default item.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;

import org.oblevik.mcmods.lib.impl.block.ForeverItemBlock;

/**
 * Non-stylable supporting block whose item form is a
 * <code>ForeverItemBlock</code>.
 */
public final class CraftingBlock extends ModBlock {

    CraftingBlock(String oid, @Nonnull Block likeBlock) {
        super(oid, likeBlock, null);
    }

    @Override
    public BlockItem makeItemBlock(@Nonnull Block thisblock, @Nullable Item.Properties ip) {
        // Ignores thisblock and always wraps this instance, passing ip through unchanged even when
        // it is null.
        return new ForeverItemBlock(this, ip);
    }
}
