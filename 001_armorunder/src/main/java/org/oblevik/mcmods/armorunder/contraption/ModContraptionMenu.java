package org.oblevik.mcmods.armorunder.contraption;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.MenuType;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.lib.impl.contraptions.LineStationContainerMenu;
import org.oblevik.mcmods.lib.impl.slot.SimpleSlotHandler;

/**
 * Base menu for the mod's line stations.
 * <p>Paired with a {@link ModContraptionScreen} on the client.
 */
public abstract class ModContraptionMenu<BE extends ModContraptionTile> extends LineStationContainerMenu<BE> {

    /** Creation from a window id, with optional neighbor descriptions. */
    protected ModContraptionMenu(MenuType<?> type,
                                 int id,
                                 @Nullable List<NeighborDescription> LAFsies,
                                 Inventory playerInventory,
                                 boolean delay,
                                 BE contraption) {
        // Raw cast so any menu type fits the base constructor.
        super((MenuType) type, id, LAFsies, playerInventory, delay, contraption);
    }

    /** Creation for a known opener and station. */
    protected ModContraptionMenu(@Nonnull MenuType<?> type, Player opener, BE contraption) {
        super((MenuType) type, opener, contraption);
    }

    //
    //                     INHERITED from CM
    //

    @Override
    public boolean m_6875_(Player player) {
        // Validity is decided by stillValidImpl alone.
        return stillValidImpl(player);
    }

    //
    //                                   P R I V A T E
    //

    static final SimpleSlotHandler withBG(final SimpleSlotHandler slot, String name) {
        // Returns the same slot so calls can be chained when adding slots.
        slot.setBackground(InventoryMenu.f_39692_, ModInfo.slotbg(name));
        return slot;
    }

} //public class ModContraptionMenu
