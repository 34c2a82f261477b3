/*
 * Supplies Forge with the VFP options screen. The screen is built from the config's elements each
 * time it is opened, and the factory declares no runtime option categories.
 */
package org.oblevik.mcmods.vfp.configui;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.GuiConfig;

import org.oblevik.mcmods.vfp.ModInfo;
import org.oblevik.mcmods.vfp.common.VfpConfig;

/**
 * Forge GUI factory for the VFP options screen: one page per config category.
 */
public final class VfpConfigGuiFactory implements IModGuiFactory {

    /**
     * Nothing needs setting up when the factory is created.
     */
    @Override
    public void initialize(Minecraft mc) {
    }

    @Override
    public boolean hasConfigGui() {
        return true;
    }

    @Override
    public GuiScreen createConfigGui(GuiScreen parentScreen) {
        // The two false flags say that no change needs a world or game restart.
        return new GuiConfig(parentScreen, VfpConfig.getInstance().getConfigElements(), ModInfo.MOD_ID, false, false, ModInfo.MOD_NAME);
    }

    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        return null;
    }
}
