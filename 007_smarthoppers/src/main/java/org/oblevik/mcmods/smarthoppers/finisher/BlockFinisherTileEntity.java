/*
 * Crafting contraption that turns the single ingredient listed on an instruction card into the
 * card's linked item. defineSlotConfiguration lays out nine stacks, and func_94041_b admits stacks
 * only into the input slots. check_recipe flags whether the card in slot 0 is of this
 * contraption's type. process_item does one craft and returns 0 on success or a negative code on
 * failure. It defers to the parent when no matching card is present or the contraption is not
 * workable.
 */
package org.oblevik.mcmods.smarthoppers.finisher;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.core.IControlCard;

public final class BlockFinisherTileEntity extends CraftingContraptionTileEntity {

    public BlockFinisherTileEntity() {
        super(GUIID.BLOCK_FINISHER);
    }

    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new BlockFinisherContainer(playerInventory, this, player);
    }

    @Override
    protected void defineSlotConfiguration(GUIID oid) {
        // Index 0 is both the card slot and the constituent slot, since both fields share one
        // array. Indexes 1-2 are inputs, 3-8 are outputs, and the comparator slots span 1-8,
        // leaving out the card.
        _inventory = MinecraftGlue.Inventory_newStackArray(9);
        int[] is = _constituent_defslot = new int[] {0};
        _card_slot = is;
        int slot_index_in = 1;
        is = _input_slots = new int[2];
        for (int i=0; i<is.length; i++, slot_index_in++)
            is[i] = slot_index_in;
        slot_index_in = 3;
        is = _output_slots = new int[6];
        for (int i=0; i<is.length; i++, slot_index_in++)
            is[i] = slot_index_in;
        slot_index_in = 1;
        is = _comparator_slots = new int[8];
        for (int i=0; i<is.length; i++, slot_index_in++)
            is[i] = slot_index_in;
        check_all_slots_inited(null);
    }

    @Override
    public boolean func_94041_b(int iindex, ItemStack stack) {
        // Only the input indexes 1 and 2 are checked against the card; 0 and 3-8 always give
        // false.
        for (int i=0; i<_input_slots.length; ++i)
            if (_input_slots[i]==iindex)
                return do_instructions_allow(stack, false);
        return false;
    }

    @Override
    protected int process_item() {
        IControlCard c = null;
        ItemStack         s = func_70301_a(_constituent_defslot[0]);
        if (inWorkableState() && (c=Contraptions.get_instruction_card(s, _oid.cardtype()))!=null) {
            List<ItemStack> in = c.copyCardContents(s, true, false);
            ItemStack recipe_output = c.copyCardLinkedItem(s, true);
            // Needs exactly one card content stack and a non-empty linked item; a card listing two
            // content stacks, for example, yields -2.
            if (in!=null && in.size()==1 && (!MinecraftGlue.ItemStacks_isEmpty(recipe_output))) {
                List<MinecraftGlue.ItemStackSnapshot> slot_snapshots = splitoff_enough(in.get(0), _input_slots);
                if (slot_snapshots==null)
                    return -4;
                // Inputs were already split off by splitoff_enough, so a failed merge must write
                // each snapshot back or the ingredient would be lost; the rollback ends in -6.
                final boolean merge_ok = merge_output_stack(this, recipe_output, _output_slots, false);
                if (!merge_ok) {
                    // put the consumed inputs back
                    for (MinecraftGlue.ItemStackSnapshot snapshot : slot_snapshots) {
                        func_70299_a(snapshot.iindex, snapshot.savedstack);
                        snapshot.savedstack = null;
                    }
                    return -6;
                } else
                    return 0;
            } else
                return -2;
        }
        return super.process_item();
    }

    @Override
    protected void check_recipe() {
        IControlCard c = null;
        ItemStack         s = func_70301_a(_constituent_defslot[0]);
        // The card is looked up with no category filter, so a card of another type still sets
        // _recipe_validFlag, to false, rather than falling through to super.
        if ((c=Contraptions.get_instruction_card(s, null))!=null)
            _recipe_validFlag = _oid.cardtype().equals(c.getCardCategory(s));
        else
            super.check_recipe();
    }

}
