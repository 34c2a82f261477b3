/*
 * Tells Forge's mod list that the mod has a config screen and builds a ModGuiConfig on request,
 * passing it the screen that opened it as its parent.
 */
package org.oblevik.mcmods.smarthoppers.configui;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;

/**
 * Forge GUI factory (the @Mod guiFactory) that opens the {@link ModGuiConfig} config screen.
 */
public class ModGuiConfigFactory implements IModGuiFactory {

    @Override
    public boolean hasConfigGui() {
        return true;
    }

    @Override
    public void initialize(final Minecraft mc) {
    }

    @Override
    public GuiScreen createConfigGui(final GuiScreen parentScreen) {
        return new ModGuiConfig(parentScreen);
    }

    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        // No runtime option categories are offered, so only the screen from createConfigGui is
        // exposed.
        return null;
    }

}
