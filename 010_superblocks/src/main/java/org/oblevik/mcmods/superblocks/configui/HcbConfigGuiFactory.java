/*
 * Tells Forge that a config screen exists and builds a new one on each request, passing in the
 * screen it was opened from; it does no setup and offers no runtime option categories.
 */
package org.oblevik.mcmods.superblocks.configui;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;

/**
 * Forge GUI factory that opens the {@link HcbConfigGui} config screen.
 */
public class HcbConfigGuiFactory implements IModGuiFactory {

    @Override
    public boolean hasConfigGui() {
        return true;
    }

    @Override
    public void initialize(final Minecraft mc) {
    }

    @Override
    public GuiScreen createConfigGui(GuiScreen parentScreen) {
        // Each call builds a fresh screen, so no screen state is kept between openings.
        return new HcbConfigGui(parentScreen);
    }

    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        // Null means no runtime option categories are supplied.
        return null;
    }

}
