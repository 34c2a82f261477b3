/*
 * Config element that shows category names translated: a non-property name such as "fast hoppers"
 * is looked up as "config.fast_hoppers", while property names are returned unchanged.
 */
package org.oblevik.mcmods.smarthoppers.configui;

import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.ConfigElement;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public class LConfigElement extends ConfigElement {


    public LConfigElement(final ConfigCategory cc) { super(cc); }

    @Override
    public String getName() {
        String raw= super.getName();
        if (! this.isProperty())
            raw= MinecraftGlue.Strings.translate("config." + raw.replace(' ', '_'));
        return raw;
    }


} /* end-class LConfigElement */
