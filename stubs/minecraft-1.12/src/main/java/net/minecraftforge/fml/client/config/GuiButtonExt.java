// Stand-in for FML's GuiButtonExt: a button.
package net.minecraftforge.fml.client.config;

import net.minecraft.client.gui.GuiButton;

/**
 * Inherits all drawing from GuiButton in this stub, unlike FML's GuiButtonExt, which overrides
 * drawButton so that its texture fits any width and height.
 */
public class GuiButtonExt extends GuiButton {
    public GuiButtonExt(int id, int xPos, int yPos, int width, int height, String displayString) {
        super(id, xPos, yPos, width, height, displayString);
    }
}
