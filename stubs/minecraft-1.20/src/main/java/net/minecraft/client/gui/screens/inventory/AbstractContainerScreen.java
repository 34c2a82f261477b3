// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu, with its position and size; the hovered slot is set by the caller.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final Inventory playerInventory;
    /** imageWidth */
    protected int f_97726_ = 176;
    /** imageHeight */
    protected int f_97727_ = 166;
    /** leftPos */
    protected int f_97735_;
    /** topPos */
    protected int f_97736_;
    /** hoveredSlot */
    protected Slot f_97734_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        this.playerInventory = playerInventory;
    }

    /** getMenu */
    public T m_6262_() {
        return menu;
    }

    /** renderBg */
    protected abstract void m_7286_(PoseStack pose, float partialTicks, int mouseX, int mouseY);

    /** renderTooltip for the hovered slot */
    protected void m_7025_(PoseStack pose, int mouseX, int mouseY) {
        if (f_97734_ != null && f_97734_.m_6657_())
            lastTooltip = f_97734_.m_7993_().m_41786_();
    }

    /** Draws the background and the tooltip at the mouse. */
    public void render(PoseStack pose, int mouseX, int mouseY, float partialTicks) {
        m_7286_(pose, partialTicks, mouseX, mouseY);
        m_7025_(pose, mouseX, mouseY);
    }

    public int getGuiLeft() {
        return f_97735_;
    }

    public int getGuiTop() {
        return f_97736_;
    }

    public int getXSize() {
        return f_97726_;
    }

    public Slot getSlotUnderMouse() {
        return f_97734_;
    }
}
