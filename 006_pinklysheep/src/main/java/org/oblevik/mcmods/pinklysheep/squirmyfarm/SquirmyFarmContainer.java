/*
 * Builds the squirmy farm's slot layout over the farm tile entity, plus a one-slot scratch
 * inventory that mirrors the farm's current offer of loose squirmies. addLocalInventories must
 * fill _toGo before addPlayerSlots wraps it in a ToGoPickupSlot. Taking from that slot makes the
 * farm give the squirmies up and refills the offer, and each server sync refreshes it as well.
 * Shift-clicks from the player land only in the mass and medium slots, and shift-clicking the
 * offer slot does nothing.
 */
package org.oblevik.mcmods.pinklysheep.squirmyfarm;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyTileContainer;

/**
 * The squirmy farm's screen: the mass slot, the medium inputs, the byproduct outputs, and the
 * "to go" slot that hands out a stack of the farm's loose squirmies.
 */
public class SquirmyFarmContainer extends PinklyTileContainer {

    /**
     * Holds a copy of what the farm offers right now; it is only ever filled from the farm's
     * getSquirmiesToGo.
     */
    private InventoryBasic _toGo;
    private SquirmyFarmTileEntity _farm;

    public SquirmyFarmContainer(InventoryPlayer playerInventory, SquirmyFarmTileEntity farm, World world, BlockPos blockpos, EntityPlayer player) {
        super(playerInventory, farm, world, blockpos, player);
    }

    @Override
    protected void addLocalInventories(IInventory contraptionInventory, World world, BlockPos pos, EntityPlayer player) {
        _farm = (SquirmyFarmTileEntity)contraptionInventory;
        _toGo = new InventoryBasic("squirmies_to_go", false, 1);
        _toGo.func_70299_a(0, _farm.getSquirmiesToGo());
    }

    @Override
    protected void addContraptionSlots(InventoryPlayer playerInventory, IInventory farm) {
        func_75146_a(new SquirmyMassSlot(this, farm, 0, 17, 35));
        for (int i = 0; i < 6; i++) {
            // Six medium inputs, farm slots 1 to 6, in a 3 by 2 grid. For example, i = 4 is farm
            // slot 5 at x 62, y 44. They accept only what the farm's own per-slot check allows.
            func_75146_a(new Slot(farm, 1 + i, 44 + (i % 3) * 18, 26 + (i / 3) * 18) {
                @Override
                public boolean func_75214_a(ItemStack stack) { return field_75224_c.func_94041_b(getSlotIndex(), stack); }
            });
        }
        for (int i = 0; i < 6; i++) {
            // Byproduct outputs, farm slots 7 to 12, in the same grid shape further right. They
            // refuse all insertion, so the player can only take items out.
            func_75146_a(new Slot(farm, 7 + i, 107 + (i % 3) * 18, 26 + (i / 3) * 18) {
                @Override
                public boolean func_75214_a(ItemStack stack) { return false; }
            });
        }
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory) {
        addPlayerSlots(playerInventory, 142, 84);
        func_75146_a(new ToGoPickupSlot(this, _toGo, 0, 17, 61));
    }

    /** Whether a mass of the given kind may go into the farm: any while empty, else its own kind. */
    boolean isValidSquirmyType(SquirmyType type) {
        final SquirmyType farming = _farm.getSquirmyType();
        return farming == SquirmyType.UNKNOWN || farming == type;
    }

    /** The player took the offered squirmies: the farm gives them up and offers the next lot. */
    void onSquirmyToGoPickup(ItemStack pickedUp) {
        _farm.onTakeSquirmiesToGo(pickedUp);
        _toGo.func_70299_a(0, _farm.getSquirmiesToGo());
    }

    @Override
    public void func_75142_b() {
        if (MinecraftGlue.isaServerWorld(_world)) {
            _toGo.func_70299_a(0, _farm.getSquirmiesToGo());
        }
        super.func_75142_b();
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slot_number) {
        if (field_75151_b.get(slot_number) instanceof ToGoPickupSlot) {
            return MinecraftGlue.ItemStacks_NULLSTACK();
        }
        return super.func_82846_b(player, slot_number);
    }

    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // Container slots 0 to 6 are the mass slot and the six medium inputs, so player stacks
        // never merge into the outputs or the offer slot.
        return func_75135_a(slot_stack, 0, 7, false);
    }
}
