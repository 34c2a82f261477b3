/*
 * Nine-slot inventory for the station that accepts only jump-to pearls.
 */
package org.oblevik.mcmods.pinklysheep.flight;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyTileInventory;

/**
 * A jump-to station's rack of nine jump-to pearls.
 */
public class JumpToStationTileEntity extends PinklyTileInventory {

    public JumpToStationTileEntity() {
        super("jumpto_station");
    }

    @Override
    protected void defineSlotConfiguration() {
        _inventory = MinecraftGlue.ItemStackArray.create(9);
        _input_slots = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8};
        // Every slot is both input and output, so the same index array serves both roles.
        _output_slots = _input_slots;
        check_all_slots_inited();
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Only JumpToPearl items pass, and the station's container slots call this check.
        return stack.func_77973_b() instanceof JumpToPearl;
    }
}
