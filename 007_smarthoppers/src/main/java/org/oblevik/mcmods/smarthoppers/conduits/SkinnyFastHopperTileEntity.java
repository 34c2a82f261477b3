/*
 * Skinny hopper variant built with the fast throughput adjustment and a fast input multiplier. On
 * each consume attempt it takes greedily from the best source found, looking at nearby inventories
 * only if isNearbyInventoryInteractAllowed permits.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.inventory.IInventory;

import org.oblevik.mcmods.smarthoppers.contraptions.Adjustment;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IGreedyContraption;

public final class SkinnyFastHopperTileEntity extends SkinnyHopperTileEntity implements IGreedyContraption
{
    public SkinnyFastHopperTileEntity() { super(GUIID.SKINNY_FASTER_HOPPER, Adjustment.FAST_THROUGHPUT_INCREASE); }

    @Override
    public Adjustment getConsumptionMultiplier() { return Adjustment.FAST_INPUT_MULTIPLIER; }

    @Override
    protected boolean try_consume_best_nearest() 
    {
        final IInventory best_nearest=best_source_for(this, isNearbyInventoryInteractAllowed());
        return try_consume_greedy(this, best_nearest,  false);
    }

}
