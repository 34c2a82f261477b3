package org.oblevik.mcmods.styledblocks.configui;

import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.ConfigElement;

import org.oblevik.mcmods.styledblocks.MinecraftGlue;

/**
 * Configurator element that provides 'live' localization-support for
 * the in-game gui-based configurator. Not meant for general use.
 */
public class LConfigElement extends ConfigElement {

    public LConfigElement(ConfigCategory category) {
        super(category);
    }
    
    @Override
    public String getName() {
        String name = super.getName();
        // Only category names are translated; property names pass through. Spaces become
        // underscores, e.g. "Block Styles" looks up "config.Block_Styles".
        if (!isProperty())
            name = MinecraftGlue.Strings.translate("config."+name.replace(' ', '_'));
        return name;
    }
}
