/*
 * Sets up the Ruicraft crafter's 27-stack inventory, returns its container, and adjusts which
 * slots a side exposes. Slots 0 and 1 are the constituent and glue definition slots, 2 to 6 take
 * inputs, 7 and 8 hold glue, and 9 to 26 receive output. When the base class offers the glue slots
 * for a side, the func_180463_a override offers the input slots instead. It does so once the glue
 * slots hold at least one stack that SmartHopperRecipes.toUnlimited maps to non-null, and are
 * otherwise empty.
 */
package org.oblevik.mcmods.smarthoppers.ruicraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IUpReserving;
import org.oblevik.mcmods.smarthoppers.core.SmartHopperRecipes;

public final class RuicraftTileEntity extends CraftingContraptionTileEntity implements IUpReserving {

    public RuicraftTileEntity() {
        super(GUIID.RUICRAFTER);
    }

    public Container func_174876_a(InventoryPlayer using_player_inventory, EntityPlayer for_player) {
        return new RuicraftContainer(using_player_inventory,this,for_player); 
    }

    protected void defineSlotConfiguration(GUIID guiId) {
        this._inventory = MinecraftGlue.Inventory_newStackArray(27);
        this._input_slots = new int[5];
        int slot = 2; int ii = 0;
        while (ii<this._input_slots.length) {
            this._input_slots[ii++] = slot++;
        }
        slot = 7; ii=0;
        this._glue_slots = new int[2];
        while (ii<this._glue_slots.length) {
            this._glue_slots[ii] = slot++; ++ii;
        }
        ii = 0;
        this._comparator_slots = new int[this._input_slots.length+this._glue_slots.length];
        int jj = 0;
        while (ii<this._input_slots.length) {
            this._comparator_slots[jj++] = this._input_slots[ii++];
        }
        ii = 0;
        while (ii<this._glue_slots.length) {
            this._comparator_slots[jj++] = this._glue_slots[ii++];
        }
        this._constituent_defslot = new int[] { 0 };
        this._glue_defslot = new int[] { 1 };
        this._output_slots = new int[2*9];
        slot = 9; ii = 0;
        while (ii<this._output_slots.length) {
            this._output_slots[ii++] = slot++;
        }
        super.check_all_slots_inited(_NO_SLOTS);
    }

    @Override public int[] func_180463_a(EnumFacing side)
    {
        // The identity check acts only when the base class returned the _glue_slots array object
        // itself.
        int[] indices = super.func_180463_a(side);
        if (indices != this._glue_slots)
            return indices;
        int ii = 0;
        int n_inf = 0;
        int n_empties = 0;
        while (ii<this._glue_slots.length) {
            ItemStack binder = func_70301_a(this._glue_slots[ii]);
            if (binder.func_190926_b())
                n_empties++;
            else if (SmartHopperRecipes.toUnlimited(binder)!=null)
                n_inf++;
            ++ii;
        }
        // Example: slot 7 holds an unlimited binder and slot 8 is empty, so n_inf=1 and
        // n_empties=1. Their sum of 2 equals the length, so slots 2 to 6 are returned. An ordinary
        // binder in slot 8 gives a sum of 1, and two empty slots give n_inf=0; in both cases the
        // glue slots stay.
        if (n_inf!=0 && ((n_inf+n_empties)==this._glue_slots.length))
            indices = this._input_slots;    //glue slots hold only unlimited binders
        return indices;
    }

}
