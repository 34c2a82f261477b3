/*
 * Builds the in-game configuration screen for the mod id "styledblocks", filling it with the
 * elements from the ModConfig singleton, with neither world nor game restart required, and with
 * the translated "itemGroup.styledblocks" string as its title.
 */
package org.oblevik.mcmods.styledblocks.configui;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;

import org.oblevik.mcmods.styledblocks.MinecraftGlue;
import org.oblevik.mcmods.styledblocks.ModConfig;

/**
 * Global configuration interface for the module.
 */
public class ModGuiConfig extends GuiConfig {

    public ModGuiConfig(GuiScreen parent) {
        super(parent, 
            getConfigCategories(), 
            "styledblocks",
            false, //requires world restart
            false, //requires game restart
            MinecraftGlue.Strings.translate("itemGroup.styledblocks"));
    }
    
    /**
     * Static so the constructor can call it inside the super(...) argument list.
     */
    private static  List<IConfigElement> getConfigCategories() {
        final ModConfig mc = ModConfig.getInstance();
        return mc.getConfigElements();
    }
}
