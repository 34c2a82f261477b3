/*
 * Base class for the mod's contraption blocks. The constructor builds a profile from the id, falls
 * back to a default look-alike block when none is given, and registers the block and its item
 * through autoregister. On use, it looks up the contraption tile at the position. If the subclass
 * claims that tile, the interaction succeeds on both sides, but the screen is opened only for a
 * real player in a server world.
 */
package org.oblevik.mcmods.armorunder.contraption;

import java.util.function.BooleanSupplier;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItem;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.contraptions.InventoryHoldingContraptionBlock;

/**
 * Base for the mod's inventory-holding contraption blocks.
 */
public abstract class ModContraptionBlock extends InventoryHoldingContraptionBlock {

    protected ModContraptionBlock(String oid, Block likeBlock, BooleanSupplier hidden) {
        // A null likeBlock falls back to Blocks.f_50625_, the same block LinerRecyclingStation
        // passes explicitly.
        super(ModInfo.profile(oid), (likeBlock!=null? likeBlock : Blocks.f_50625_), hidden, ModContraptionBlock::autoregister);
    }

    protected ModContraptionBlock(String oid, Block likeBlock) {
        // Uses ITEM_AVAILABLE as the hidden supplier.
        this(oid, likeBlock, SharedGlue.ITEM_AVAILABLE);
    }

    /**
     * True if this station should drop its inventory items.
     */
    protected boolean hasUnsavedItemDrops() {
        // Defaults to true; subclasses return false to stop their inventory from dropping.
        return true;
    }

    //
    //                          CONFIG OVERRIDES
    //

    @Override
    public boolean allowedIn(@Nonnull CreativeModeTab tab) {
        // Adds the mod's own creative tab to the tabs the base class already allows.
        return super.allowedIn(tab) || tab==ModConfig.modTab();
    }

    //
    //                          SERVER
    //

    @Override
    @SuppressWarnings("deprecation")
    public InteractionResult m_6227_(BlockState state, Level zone, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // PASS is the result when no owned tile is found, so other handlers can act on the use.
        var result = InteractionResult.PASS;
        var tile = (ModContraptionTile)BlockSupport.getTile(zone, pos, ModContraptionTile.class);
        if (isOwnedBlockEntity(tile)) {
            // The client also returns SUCCESS, but only the server opens the screen, and only for
            // a real player.
            if (SharedGlue.isaServerWorld(zone) && SharedGlue.isaRealPlayer(player)) {
                openScreenFromServer(zone, pos, player, tile);
            }
            result = InteractionResult.SUCCESS;
        }
        return result;
    }

    //
    //                     REGISTRATION

    public static final void autoregister(Block block, String oid) {
        // Registers the block's item with properties changed through m_41486_, and adds that item
        // to ModItems.instances.
        IniRegistries.autoregisterBlock("armorunder", block, oid, ModItem.newproperties().m_41486_(), ModItems.instances::add);
    }

} //public class ModContraptionBlock
