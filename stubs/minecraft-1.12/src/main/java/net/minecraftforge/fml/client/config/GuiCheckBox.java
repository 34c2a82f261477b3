// Stand-in for FML's GuiCheckBox: a check box.
package net.minecraftforge.fml.client.config;

import net.minecraft.client.gui.GuiButton;

public class GuiCheckBox extends GuiButton {
    /**
     * Never changes after construction: no click toggles it, unlike FML's check box.
     */
    private boolean isChecked;

    public GuiCheckBox(int id, int xPos, int yPos, String displayString, boolean isChecked) {
        super(id, xPos, yPos, 11, 11, displayString);
        this.isChecked = isChecked;
    }

}
