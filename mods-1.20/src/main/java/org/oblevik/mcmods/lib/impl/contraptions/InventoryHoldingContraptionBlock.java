package org.oblevik.mcmods.lib.impl.contraptions;

import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.IProfile;
import org.oblevik.mcmods.lib.impl.InventoryItemsHandler;

/**
 * A contraption block whose block entity holds an inventory and opens a menu. Built like another
 * block (its properties are copied), and handed to the registering function under its id.
 * When the block goes, the inventory is dropped.
 */
public abstract class InventoryHoldingContraptionBlock extends Block implements EntityBlock {

    private final IProfile _profile;
    @Nullable private final BooleanSupplier _hidden;

    protected InventoryHoldingContraptionBlock(IProfile profile, Block likeBlock, @Nullable BooleanSupplier hidden, BiConsumer<Block, String> autoregister) {
        super(BlockBehaviour.Properties.m_60926_(likeBlock));
        _profile = profile;
        _hidden = hidden;
        autoregister.accept(this, oid());
    }

    public String oid() { return _profile.fmlid(); }

    public String modid() { return _profile.modid(); }

    public boolean isHidden() { return _hidden != null && _hidden.getAsBoolean(); }

    /** Listed in the creative tab? (none by default) */
    public boolean allowedIn(@Nonnull CreativeModeTab tab) { return false; }

    /** True if the block entity is this block's own kind. */
    protected abstract boolean isOwnedBlockEntity(@Nullable BlockEntity be);

    /** Opens the block's screen for the player (server side). */
    protected abstract void openScreenFromServer(Level zone, BlockPos pos, Player player, MenuProvider from);

    /** True if the inventory is dropped when the block goes. */
    protected boolean hasUnsavedItemDrops() { return true; }

    @Override // Block
    public void m_6810_(BlockState state, Level zone, BlockPos pos, BlockState newState, boolean moving) {
        if (newState.m_60734_() != this) {
            final BlockEntity be = zone.m_7702_(pos);
            if (isOwnedBlockEntity(be) && hasUnsavedItemDrops() && be instanceof InventoryHoldingContraptionTile tile && SharedGlue.isaServerWorld(zone)) {
                final InventoryItemsHandler items = tile.inventory();
                for (int i = 0; i < items.getSlots(); i++) {
                    final ItemStack left = items.wipeStackInSlot(i);
                    if (!left.m_41619_()) org.oblevik.mcmods.lib.Effects.dropMotionless(zone, pos, left);
                }
            }
        }
        super.m_6810_(state, zone, pos, newState, moving);
    }
}
