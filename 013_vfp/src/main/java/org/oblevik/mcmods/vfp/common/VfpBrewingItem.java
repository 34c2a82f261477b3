package org.oblevik.mcmods.vfp.common;

import net.minecraft.creativetab.CreativeTabs;

/** Plain item that registers itself with a brewing effect.
 * Defaults to the brewing creative tab.
 */
@SuppressWarnings({ "WeakerAccess", "unused" })
public class VfpBrewingItem extends VfpPlainItem
{
    // Registration with the brewing effect happens in the constructor, so each instance registers
    // once as it is built.
    public VfpBrewingItem(VfpProfile oid, MinecraftGlue.BrewEffect potionEffect, CreativeTabs tab) {
        super(oid, tab);
        potionEffect.register(this);
    }

    // Same as above, but placed in the brewing creative tab.
    public VfpBrewingItem(VfpProfile oid, MinecraftGlue.BrewEffect potionEffect) {
        this(oid, potionEffect, MinecraftGlue.CreativeTabs_brewing);
    }

}
