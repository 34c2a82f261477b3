// Stand-in for Minecraft's GuiContainer: a screen over a container; drawing finds the slot under the mouse and draws nothing.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {
    /** xSize, ySize */
    protected int field_146999_f = 176, field_147000_g = 166;
    /** inventorySlots */
    public Container field_147002_h;
    /** guiLeft, guiTop */
    protected int field_147003_i, field_147009_r;
    /** allowUserInput */
    public boolean field_146291_p;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        hoveredSlot = null;
        for (Slot slot : field_147002_h.field_75151_b)
            if (mouseX >= field_147003_i + slot.field_75223_e - 1 && mouseX < field_147003_i + slot.field_75223_e + 17
                    && mouseY >= field_147009_r + slot.field_75221_f - 1 && mouseY < field_147009_r + slot.field_75221_f + 17)
                hoveredSlot = slot;
        func_146976_a(partialTicks, mouseX, mouseY);
        func_146979_b(mouseX, mouseY);
    }

    /** renderHoveredToolTip */
    protected void func_191948_b(int mouseX, int mouseY) {
    }

    /** drawGuiContainerForegroundLayer */
    protected void func_146979_b(int mouseX, int mouseY) {
    }

    /** drawGuiContainerBackgroundLayer */
    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    private Slot hoveredSlot;

    /** Forge: the slot the mouse was over when the screen was last drawn, or null */
    public Slot getSlotUnderMouse() {
        return hoveredSlot;
    }
}
