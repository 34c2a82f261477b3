/*
 * Gives this mod's contraption stations an inventory whose slot count and item filter come from
 * the subclass, and which is saved and loaded along with the block entity's own data. The
 * constructor hands the base class a factory that builds the special inventory handler. When a
 * saved tag has no current storage entry, that handler reads items from the older item-list tag.
 * Subclasses supply INVENTORY_SLOT_COUNT and getNameImpl, and may override isItemValidForSlot.
 */
package org.oblevik.mcmods.armorunder.contraption;

import java.util.function.BiPredicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.oblevik.mcmods.lib.BlockXyz;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.InventoryItemsHandler;
import org.oblevik.mcmods.lib.impl.contraptions.ContraptionInventoryHandler;
import org.oblevik.mcmods.lib.impl.contraptions.InventoryHoldingContraptionTile;
import org.oblevik.mcmods.lib.impl.contraptions.LineStationTile;

/**
 * Base for this mod's contraption station block entities.
 *
 * <p>Keeps an inventory that also reads items saved under the older
 * item-list tag when no current storage tag is present.
 */
public abstract class ModContraptionTile extends LineStationTile {

    public abstract int INVENTORY_SLOT_COUNT();

    /**
     * Rejects every item in every slot; a subclass must override this before any slot accepts
     * input.
     */
    @Override
    public boolean isItemValidForSlot(int slot, ItemStack stack) {
        return false; // default
    }

    @Override
    public Component m_7755_() {
        return getNameImpl();
    }

    /**
     * Uses the same name as m_7755_, so both stay in step through getNameImpl.
     */
    @Override // MenuProvider
    public Component m_5446_() {
        return m_7755_();
    }

    /**
     * The drop context is ignored; only the baseline portable data is written.
     */
    @Override
    public void writePortableData(CompoundTag into, ItemStack dropping, @Nullable BlockXyz context) {
        writePortableDataBaseline(into, dropping);
    }

    @Override // BlockEntity
    public void m_183515_(CompoundTag into) {
        super.m_183515_(into);
        // The inventory is written after the base data, into the same tag.
        inventory().writeInternal(into, true);
    }

    @Override
    public void readPortableData(CompoundTag from, @Nullable BlockState state) {
        readPortableDataBaseline(from);
    }

    @Override // BlockEntity
    public void m_142466_(CompoundTag from) {
        super.m_142466_(from);
        // The inventory is read from the same tag the base data came from, after super has run.
        inventory().readInternal(from);
    }

    /**
     * Returns empty for every capability and side.
     */
    @Override //ICapabilityProvider
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        return LazyOptional.empty();
    }

    @Override // BlockEntity
    public Packet m_58483_() {
        return super.getUpdatePacket();
    }

    /**
     * The cast assumes the factory only ever receives a ModContraptionTile, which holds because
     * only this class's constructor passes it; isItemValidForSlot is bound to that instance, so
     * subclass overrides take effect.
     */
    private static final InventoryItemsHandler newInventory(LineStationTile modBE) {
        return new B1TransitionInventoryHandler(((ModContraptionTile) modBE).INVENTORY_SLOT_COUNT(),
                                                true, modBE, ((ModContraptionTile)modBE)::isItemValidForSlot);
    }

    protected ModContraptionTile(BlockEntityType<?> type, BlockPos loc, BlockState ini) {
        super(type, loc, ini, false, ModContraptionTile::newInventory);
    }

    private static final class B1TransitionInventoryHandler extends ContraptionInventoryHandler {
        /**
         * Resolved once, when the class is first loaded.
         */
        private static final String B1_ITEMDATA = SharedGlue.DEFAULT_ITEMLIST_TAGNAME();
        B1TransitionInventoryHandler(int size, boolean pin, InventoryHoldingContraptionTile t, @Nonnull BiPredicate<Integer,ItemStack> valid) {
            super(size, pin, t, valid);
        }
        @Override @SuppressWarnings("deprecation")
        public void readInternal(@Nonnull CompoundTag from) { // reads the older item-list tag when no storage tag is present
            // undo records whether a key was added here, so it can be removed after reading.
            boolean undo = false;
            if (from.m_128425_(B1_ITEMDATA, 10)) { // 10 = compound tag type
                // Existing current data always wins, and the older tag is then ignored.
                if (!from.m_128441_(storageId())) {
                    CompoundTag legacy_data = from.m_128469_(B1_ITEMDATA);
                    // undo becomes true only when m_128365_ returns null for the storage key.
                    undo = from.m_128365_(storageId(), legacy_data)==null;
                }
            }
            super.readInternal(from);
            // Removes the copied entry so the caller's tag keeps its original keys.
            if (undo) from.m_128473_(storageId());
        }
    }
}
