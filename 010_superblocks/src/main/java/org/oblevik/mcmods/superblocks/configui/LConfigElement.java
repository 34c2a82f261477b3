package org.oblevik.mcmods.superblocks.configui;

import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.ConfigElement;

import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * Mostly identical to the normal {@link ConfigElement} that Forge
 * generates but with category names translated from "config." keys.
 */
public class LConfigElement extends ConfigElement {

    public LConfigElement(ConfigCategory aCategory) { super(aCategory); }

    @Override
    public String getName() {
        String n= super.getName();
        // Only categories are translated; property names pass through. Spaces become underscores,
        // e.g. "my cat" looks up "config.my_cat".
        if (!isProperty())
             n=MinecraftGlue.Strings.translate("config."+n.replace(' ','_'));
        return n;
    }
}
