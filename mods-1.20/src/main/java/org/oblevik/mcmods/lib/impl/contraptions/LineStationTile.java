package org.oblevik.mcmods.lib.impl.contraptions;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.oblevik.mcmods.lib.impl.InventoryItemsHandler;

/**
 * The block entity of a line station: a contraption with an inventory whose menu may also show
 * the inventories next to it ("neighbours"). What the menu sees of the neighbours is sent to the
 * client when the screen opens.
 */
public abstract class LineStationTile extends InventoryHoldingContraptionTile {

    /** True if the station shows its neighbours' inventories only when asked. */
    protected final boolean _neighboursOnDemand;

    protected LineStationTile(BlockEntityType<?> type, BlockPos pos, BlockState state, boolean neighboursOnDemand,
                              Function<LineStationTile, InventoryItemsHandler> inventoryFactory) {
        super(type, pos, state, t -> inventoryFactory.apply((LineStationTile) t));
        _neighboursOnDemand = neighboursOnDemand;
    }

    /**
     * Writes the neighbours the opening player's menu sees: a menu is made for the player just to
     * look (it is not kept).
     */
    protected void writeNeighborDescriptions(FriendlyByteBuf into, Player player, Supplier<? extends LineStationContainerMenu<?>> menu) {
        final List<LineStationContainerMenu.NeighborDescription> seen = menu.get().neighborDescriptions();
        LineStationContainerMenu.NeighborDescription.writeList(into, seen);
    }
}
