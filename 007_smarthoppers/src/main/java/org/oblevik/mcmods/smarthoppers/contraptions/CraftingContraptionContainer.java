/*
 * Container for crafting contraptions that mirrors field 0 of the contraption inventory to its
 * listeners. The constructor requires the inventory to also implement IVisibleStateContraption, so
 * the casts in the delegating methods cannot fail. func_75142_b sends field 0 only when it differs
 * from the last value sent. On the client, values received through func_75137_b are written back
 * into the inventory.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.IInventory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;

public abstract class CraftingContraptionContainer extends ContraptionContainer implements IVisibleStateContraption {

    protected CraftingContraptionContainer(final InventoryPlayer playerInventory,
                                           final IInventory contraptionInventory,
                                           final EntityPlayer player) {
        super(playerInventory, contraptionInventory, player);
        // Validate.validState throws IllegalStateException when the inventory lacks
        // IVisibleStateContraption.
        Validate.validState(contraptionInventory instanceof IVisibleStateContraption);
    }

    @Override
    public void func_75132_a(final IContainerListener listener) {
        super.func_75132_a(listener);
        // A newly added listener is given the contraption inventory at once, so it does not wait
        // for a change in field 0 before seeing it.
        listener.func_175173_a(this, _contraptionInventory);
    }

    @SideOnly(Side.CLIENT)
    public void func_75137_b(final int field,
                             final int data) {
        _contraptionInventory.func_174885_b(field, data);
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int validFlag = _contraptionInventory.func_174887_a_(0);
        // Comparing with the last value sent keeps unchanged ticks from producing any traffic.
        boolean sync_validFlag = (_savedValidFlag != validFlag);
        if (sync_validFlag) {
            for(int i=0, n=field_75149_d.size(); i<n; ++i) {
                IContainerListener aListener = field_75149_d.get(i);
                aListener.func_71112_a(this, 0, validFlag);
            }
            _savedValidFlag = validFlag;
        }
    }

    // IVisibleStateContraption stuff...
    
    @Override
    public boolean inWorkableState() {
        IVisibleStateContraption ccTE = (IVisibleStateContraption) _contraptionInventory;
        return ccTE.inWorkableState();
    }

    @Override
    public void checkWorkableStateChanged() {
        IVisibleStateContraption ccTE = (IVisibleStateContraption) _contraptionInventory;
        ccTE.checkWorkableStateChanged();
    }

    /**
     * Starts at a value no real flag takes, so the first func_75142_b call always sends field 0.
     */
    private int _savedValidFlag = -99999;
}
