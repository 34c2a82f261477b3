package org.oblevik.mcmods.pinklysheep.config;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;

/** Main config screen ui for quick editing of config values. */
public class PinklyGuiConfig extends GuiConfig {
    
    /** {@inheritDoc} */
    public PinklyGuiConfig(GuiScreen parent) {
        // The mod id must equal the one checked by PinklyConfigEditListener, or saved edits are
        // not reloaded. The two false flags mean no element forces a world or game restart.
        super(parent, getConfigCategories(), "pinklysheep",
                false, false, MinecraftGlue.Strings.translate("itemGroup.pinklysheep"));
    }

    /** Returns the config elements shown on this screen. */
    private static List<IConfigElement> getConfigCategories() {
        return PinklyConfig.getInstance().getConfigElements();
    }
}
