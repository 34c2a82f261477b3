/*
 * In-game config screen for the mod, listing the elements from the SmartHoppersConfig singleton
 * under the "smarthoppers" id, titled with the translated item group name.
 */
package org.oblevik.mcmods.smarthoppers.configui;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;

public class ModGuiConfig extends GuiConfig {


    public ModGuiConfig(final GuiScreen parent) {
        super(parent, getConfigCategories(), "smarthoppers", false, false, MinecraftGlue.Strings.translate("itemGroup.smarthoppers"));
    }

    /**
     * Static because it is called inside the super(...) argument list, before the instance exists.
     */
    private static List<IConfigElement> getConfigCategories() {
        return SmartHoppersConfig.getInstance().getConfigElements();
    }


} /* end-class ModGuiConfig */
