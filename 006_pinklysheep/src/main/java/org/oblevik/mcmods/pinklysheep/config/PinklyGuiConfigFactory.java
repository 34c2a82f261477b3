/*
 * Tells the loader this mod has a config screen and builds a PinklyGuiConfig over the given parent
 * screen; initialize does nothing and runtimeGuiCategories returns null.
 */
package org.oblevik.mcmods.pinklysheep.config;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;

/** GUI factory for our config pages.
 */
public class PinklyGuiConfigFactory implements IModGuiFactory {
    
    @Override
    public boolean hasConfigGui() {
        return true;
    }
    
    @Override
    public void initialize(final Minecraft mc) {
    }
    
    @Override
    public GuiScreen createConfigGui(final GuiScreen parentScreen) {
        return new PinklyGuiConfig(parentScreen);
    }

    @Override
    public Set<IModGuiFactory.RuntimeOptionCategoryElement> runtimeGuiCategories() {
        return null;
    }

}
