package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.IHopper;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;

/**
 * A smart inventory that is also a hopper. The cooldown methods decide when pushes and pulls may
 * run.
 */
public interface IContraptionInventory extends ISmartInventory, IHopper {

    /**
     * Set the current contraption's imposed tick transfer delay.
     *
     * @param ticks Delay in ticks.
     */
    void setTransferCooldown(int ticks);

    /**
     * @return <code>true</code> if cooling down instead of running regularly.
     */
    boolean isOnTransferCooldown();

    /**
     * @return Does the contraption's state permit transferring (pushing or pulling)?
     */
    boolean mayTransfer();

    /**
     * @return The configured tick delay.
     */
    int getTransferCooldownConfigTicks();

    Adjustment getRateAdjustment();

    /**
     * Redeclared from ISmartInventory with the same contract.
     */
    @Override
    void setCustomName(String name);

    boolean isNearEntityCaptureEnabled();

    boolean isXpCaptureAllowed();

    boolean isAutoFilteringEnabled();

    boolean isNearbyInventoryInteractAllowed();

    @Override
    boolean isSlotPlug(ItemStack item);

    ISmartHoppersRegistrar.Category getRecipesCategory();

    EnumFacing getContraptionFacing();

    IContraption toGeneralApi();       /* return me typed as IContraption */
}
