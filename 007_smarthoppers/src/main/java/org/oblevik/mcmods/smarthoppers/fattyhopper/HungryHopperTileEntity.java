/*
 * Adds active pulling to the fatty hopper's storage entity. try_consume_best_nearest picks a
 * source with best_source_for and drains it through try_consume_greedy. The entity also raises its
 * push rate into chests and its input multiplier. isSuperSized is true when the inventory has more
 * than 27 slots, and it switches both the cooldown and the multiplier to their fastest settings.
 */
package org.oblevik.mcmods.smarthoppers.fattyhopper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;

import org.oblevik.mcmods.smarthoppers.contraptions.Adjustment;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IGreedyContraption;

/*
 * The Hungry hopper entity; hopper that actively goes out
 * and looks for stuff to suck up in addition to regular
 * hoppery stuff.
 */
public class HungryHopperTileEntity extends FattyHopperTileEntity implements IGreedyContraption {

   public HungryHopperTileEntity() {
       this(GUIID.HUNGRY_HOPPER);
   }

   protected HungryHopperTileEntity(GUIID id) {
       super(id);
   }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new HungryHopperContainer(playerInventory, this, player);
    }
    
    protected boolean isSuperSized() {
        // Reads the slot array made by the slot configuration. A plain hungry hopper has 27 slots
        // and gets false, while a 91-slot Jabba would also get true by this test.
        return (_inventory.length > 27);
    }

    @Override
    public int getTransferCooldownConfigTicks() {
        // Supersized hoppers use a fixed cooldown of 6 ticks. Other hoppers keep the inherited
        // configured value.
        return (isSuperSized()? 6 : super.getTransferCooldownConfigTicks());
    }

    @Override
    protected int get_output_push_rate(IInventory target_inventory) {
        int rate = super.get_output_push_rate(target_inventory);
        // Applies a floor of 2 only when the target is a chest: a base rate of 1 into a chest
        // becomes 2, 0 into a non-chest stays 0, and 5 into a chest stays 5.
        if ((rate < 2) && is_chest_target(target_inventory)) {
            rate = 2;
        }
        return rate;
    }
    
    @Override
    protected boolean try_consume_best_nearest() {
        // The flag given to best_source_for comes from isNearbyInventoryInteractAllowed, which
        // FattyHopperTileEntity derives from the capture-entities setting. The greedy pull's last
        // argument is false.
        return try_consume_greedy(this, best_source_for(this, isNearbyInventoryInteractAllowed()), false);
    }
    
    @Override
    public Adjustment getConsumptionMultiplier() {
        return (isSuperSized()? Adjustment.FASTEST_INPUT_MULTIPLIER : Adjustment.FAST_INPUT_MULTIPLIER);
    }
}
