package org.oblevik.mcmods.styledblocks.blocks;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;

import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.impl.block.ItemBlockBase;
import org.oblevik.mcmods.styledblocks.ModInfo;

/**
 * Support for blocks that belong to a named block set.
 */
public interface ITemplateNameable {
    /**
     * The block's piece name within its block set.
     * @return The piece id as a string key.
     */
    @Nonnull String pieceid();

    //

    /**
     * Records the block set details on this block's item.
     * @param material The material label; if null defaults to 'label'.
     * @param setid The block set id.
     */
    default void templateset(@Nullable String material, @Nonnull String setid) {
        // Assumes the implementor is a Block whose registered item is an ItemBlockBase; otherwise
        // the cast fails. Call only after the item is registered.
        ItemBlockBase item = (ItemBlockBase) IniRegistries.getItemFromBlock(ModInfo.MOD_ID, (Block) this);
        // Set ids become blockset keys, e.g. "oak" gives "blockset.stb.oak".
        item.setBlocksetDetails(material == null ? "label" : material, ModInfo.blockset(setid), pieceid());
    }

    /**
     * Records the block set details on this block's item with the
     * default material label.
     * @param setid The block set id.
     */
    default void templateset(@Nonnull String setid) {
        templateset(null, setid);
    }
}
