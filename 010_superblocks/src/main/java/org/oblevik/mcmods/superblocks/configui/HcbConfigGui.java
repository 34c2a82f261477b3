/*
 * Builds the Forge config screen for the mod's settings from the categories HcbConfig supplies.
 */
package org.oblevik.mcmods.superblocks.configui;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;

import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * Config GUI for HCB settings.
 */
public class HcbConfigGui extends GuiConfig {

    public HcbConfigGui(GuiScreen parent) {
        // The screen is tied to config id "superblocks", with the two false flags forcing no world
        // or game restart on every element; the title is translated from "itemGroup.HCB".
        super(parent, getConfigCategories(), "superblocks", false, false, MinecraftGlue.Strings.translate("itemGroup.HCB"));
    }

    private static List<IConfigElement> getConfigCategories() {
        return HcbConfig.getInstance().getConfigElements();
    }
}
