/*
 * Defines a plain item keyed by the Shell item profile, passing the redstone creative-tab constant
 * to func_77637_a before calling autoregister.
 */
package org.oblevik.mcmods.smarthoppers.items;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

public final class HopperShell extends PlainItem {

    public HopperShell() {
        super(SmartItemOid.Shell);
        func_77637_a(MinecraftGlue.CreativeTabs_redstone);
        autoregister();
    }

}
