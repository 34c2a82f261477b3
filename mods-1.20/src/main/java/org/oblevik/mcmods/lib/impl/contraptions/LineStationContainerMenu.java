package org.oblevik.mcmods.lib.impl.contraptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.ContainerMenuBase;

/**
 * The menu of a line station: the station's own slots, the player's inventory and hotbar, and the
 * slots of item-holding block entities next to the station (its side inventories). The client's
 * menu is made from the neighbour descriptions the server sent, so both sides have the same slots.
 */
public abstract class LineStationContainerMenu<BE extends LineStationTile> extends ContainerMenuBase {

    /** One side inventory: on which side of the station, and how many slots it has. */
    public record NeighborDescription(Direction side, int slots) {

        public void write(FriendlyByteBuf into) {
            into.m_130068_(side);
            into.m_130130_(slots);
        }

        public static NeighborDescription read(FriendlyByteBuf from) {
            return new NeighborDescription(from.m_130066_(Direction.class), from.m_130242_());
        }

        public static void writeList(FriendlyByteBuf into, @Nullable List<NeighborDescription> list) {
            final List<NeighborDescription> all = list == null ? List.of() : list;
            into.m_130130_(all.size());
            for (NeighborDescription nd : all) nd.write(into);
        }

        public static List<NeighborDescription> readList(FriendlyByteBuf from) {
            final int n = from.m_130242_();
            final List<NeighborDescription> all = new ArrayList<>(n);
            for (int i = 0; i < n; i++) all.add(read(from));
            return all;
        }
    }

    /** The block entity at the place if it is of the class, else null. */
    @Nullable
    public static <T> T TILE_AT(@Nullable Level zone, BlockPos pos, Class<T> type) {
        return BlockSupport.getTile(zone, pos, type);
    }

    /** How far (in blocks) a player may be from the station and still use it. */
    public static final double MAX_USE_DISTANCE = 8.0;

    private final BE _owner;
    @Nullable private final List<NeighborDescription> _given_neighbors;
    private final List<NeighborDescription> _neighbors = new ArrayList<>();
    @Nullable protected View _side_view;

    protected LineStationContainerMenu(MenuType<?> type, int id, @Nullable List<NeighborDescription> neighbors, Inventory playerInventory,
                                       boolean delay, BE contraption) {
        super(type, id);
        _owner = contraption;
        _given_neighbors = neighbors;
        if (!delay) finishInit(playerInventory, contraption);
    }

    /** A menu made by hand for the player (used to see what the player's menu will hold). */
    protected LineStationContainerMenu(MenuType<?> type, Player opener, BE contraption) {
        this(type, -1, null, opener.m_150109_(), false, contraption);
    }

    /** Adds the slots: the station's, then the player's. */
    protected void finishInit(Inventory playerInventory, BE station) {
        final int first = f_38839_.size();
        addContraptionSlots(station);
        if (_contraption_view == null) {
            final int end = _side_view != null ? _side_view.start_slotnumber() : f_38839_.size();
            _contraption_view = new View(first, end);
        }
        final int playerFirst = f_38839_.size();
        addPlayerSlots(playerInventory, station);
        _player_view = new View(playerFirst, f_38839_.size());
    }

    /** Adds the station's own slots (and side inventories). */
    protected abstract void addContraptionSlots(BE station);

    /** Adds the player's slots. */
    protected abstract void addPlayerSlots(Inventory playerInventory, BE station);

    /** True if the block entity is of the station's type. */
    protected abstract boolean isSameTypeBlockEntity(@Nullable BlockEntity be);

    /** Adds the hotbar (9 slots) and then the inventory (27 slots, 3 rows) at the given places. */
    protected void addPlayerSlots(Inventory playerInventory, BE station, int hotbarX, int hotbarY, int invX, int invY) {
        for (int c = 0; c < 9; c++) m_38897_(new Slot(playerInventory, c, hotbarX + c * 18, hotbarY));
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(playerInventory, 9 + r * 9 + c, invX + c * 18, invY + r * 18));
    }

    /**
     * Adds slots for the item-holding block entities next to the station. The server looks at the
     * level; the client uses the descriptions the server sent (its slots stand in for the real ones).
     */
    protected void addSideInventorySlots(@Nullable Level zone, BlockPos pos, @Nullable Player viewer) {
        final int first = f_38839_.size();
        _neighbors.clear();
        if (_given_neighbors != null) {
            for (NeighborDescription nd : _given_neighbors) {
                addSideSlots(new ItemStackHandler(nd.slots()), nd);
                _neighbors.add(nd);
            }
        } else if (zone != null) {
            for (Direction side : Direction.values()) {
                final BlockEntity be = zone.m_7702_(pos.m_121945_(side));
                if (be == null || be == _owner) continue;
                final IItemHandler items = be.getCapability(ForgeCapabilities.ITEM_HANDLER, side.m_122424_()).orElse(null);
                if (items == null || items.getSlots() <= 0) continue;
                final NeighborDescription nd = new NeighborDescription(side, items.getSlots());
                addSideSlots(items, nd);
                _neighbors.add(nd);
            }
        }
        _side_view = new View(first, f_38839_.size());
    }

    private void addSideSlots(IItemHandler items, NeighborDescription nd) {
        final int column = nd.side().ordinal();
        for (int i = 0; i < nd.slots(); i++) m_38897_(new SlotItemHandler(items, i, -1000 - column * 18, i * 18));
    }

    /** The side inventories the menu shows. */
    public List<NeighborDescription> neighborDescriptions() {
        return Collections.unmodifiableList(_neighbors);
    }

    public BE ownerContraption() { return _owner; }

    /** The station is still there and the player is near enough. */
    protected boolean stillValidImpl(Player player) {
        if (_owner == null || _owner.m_58901_()) return false;
        final Level zone = _owner.m_58904_();
        if (zone == null || !isSameTypeBlockEntity(zone.m_7702_(_owner.m_58899_()))) return false;
        final BlockPos at = _owner.m_58899_();
        return player.m_20275_(at.m_123341_() + 0.5, at.m_123342_() + 0.5, at.m_123343_() + 0.5) <= MAX_USE_DISTANCE * MAX_USE_DISTANCE;
    }
}
