package org.oblevik.mcmods.pinklysheep.beanstalk.farm;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyTileInventory;
import org.oblevik.mcmods.pinklysheep.PinklyMachineBlock;

/**
 * The animal feed station's store: golden feed in slots 0-7, and in slot 8 the item the fed
 * animals nearby drop in place of their bonus drop.
 */
public class AnimalFeedStationTileEntity extends PinklyTileInventory {

    static final int CUSTOM_DROP_SLOT = 8;

    public AnimalFeedStationTileEntity() {
        super("beanstalk_animal_feeder");
    }

    @Override
    protected void defineSlotConfiguration() {
        _inventory = MinecraftGlue.ItemStackArray.create(9);
        _input_slots = new int[] {0, 1, 2, 3, 4, 5, 6, 7};
        _output_slots = new int[0];
        check_all_slots_inited();
    }

    static boolean isFeed(ItemStack stack) {
        final Item item = stack.func_77973_b();
        return item == PinklyItems.golden_grain_feed || item == PinklyItems.gold_stalknut_paste;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return slot == CUSTOM_DROP_SLOT || isFeed(stack);
    }

    @Override
    public boolean func_180462_a(int slot, ItemStack stack, EnumFacing side) {
        return slot != CUSTOM_DROP_SLOT && isFeed(stack);
    }

    /** Whether the station feeds: unpowered and holding some feed. */
    boolean isFeeding() {
        if (PinklyMachineBlock.isPowered(func_145832_p())) {
            return false;
        }
        for (int slot : _input_slots) {
            if (!func_70301_a(slot).func_190926_b()) return true;
        }
        return false;
    }

    /** Uses up one feed; false if there was none. */
    boolean consumeFeed() {
        for (int slot : _input_slots) {
            if (!func_70301_a(slot).func_190926_b()) {
                func_70298_a(slot, 1);
                return true;
            }
        }
        return false;
    }
}
