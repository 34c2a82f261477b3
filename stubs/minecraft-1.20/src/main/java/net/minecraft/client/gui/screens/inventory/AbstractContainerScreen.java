// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu, with its position and size; it finds the slot under the mouse as it draws and shows that stack's tooltip as Forge's client does.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Either;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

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
    /** The parts of the last stack tooltip shown: its lines, then what Forge's tooltip event gathered (null if none). */
    public List<Either<FormattedText, TooltipComponent>> lastTooltipElements;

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

    /** renderTooltip for the hovered slot: the stack's tooltip lines, then Forge's GatherComponents event */
    protected void m_7025_(PoseStack pose, int mouseX, int mouseY) {
        if (f_97734_ != null && f_97734_.m_6657_()) {
            ItemStack stack = f_97734_.m_7993_();
            lastTooltip = stack.m_41786_();
            lastTooltipElements = new ArrayList<>();
            for (Component line : stack.getTooltipLines(getMinecraft().f_91074_, TooltipFlag.NORMAL))
                lastTooltipElements.add(Either.left(line));
            MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, lastTooltipElements));
        }
    }

    /** Draws the background, finds the slot under the mouse and shows the tooltip there. */
    public void render(PoseStack pose, int mouseX, int mouseY, float partialTicks) {
        m_7286_(pose, partialTicks, mouseX, mouseY);
        f_97734_ = null;
        for (Slot slot : menu.f_38839_) {
            int x = mouseX - f_97735_, y = mouseY - f_97736_;
            if (x >= slot.f_40220_ - 1 && x < slot.f_40220_ + 17 && y >= slot.f_40221_ - 1 && y < slot.f_40221_ + 17)
                f_97734_ = slot;
        }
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
