/*
 * Defines a plain item keyed by the Mesh profile, passing the materials creative-tab constant to
 * func_77637_a, then calling autoregister.
 */
package org.oblevik.mcmods.smarthoppers.items;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

public final class Mesh extends PlainItem {

    public Mesh() {
        super(SmartItemOid.Mesh);
        func_77637_a(MinecraftGlue.CreativeTabs_materials);
        autoregister();
    }

}
