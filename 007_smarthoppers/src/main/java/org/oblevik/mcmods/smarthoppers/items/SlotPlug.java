/*
 * Defines a plain item keyed by the SlotPlug profile that also implements ISlotPlug and never
 * stacks above one.
 */
package org.oblevik.mcmods.smarthoppers.items;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.apis.ISlotPlug;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

public final class SlotPlug extends PlainItem implements ISlotPlug {

    public SlotPlug() {
        super(SmartItemOid.SlotPlug);
        func_77625_d(1);
        func_77637_a(MinecraftGlue.CreativeTabs_redstone);
        autoregister();
    }

    /**
     * Returns 1 for every stack, matching the func_77625_d(1) call in the constructor.
     */
    @Override
    public int getItemStackLimit(ItemStack itemstack) { return 1; }

}
