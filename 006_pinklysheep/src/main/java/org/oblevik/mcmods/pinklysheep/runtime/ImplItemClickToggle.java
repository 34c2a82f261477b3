package org.oblevik.mcmods.pinklysheep.runtime;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Slot;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Mouse;
import org.oblevik.mcmods.pinklysheep.IClickToggleable;
import org.oblevik.mcmods.pinklysheep.network.ModMessages;

/**
 * Client handler: a right click on a toggleable item in an open inventory screen asks the
 * server to toggle that item (the server checks the slot again), instead of picking it up.
 */
@SideOnly(Side.CLIENT)
public final class ImplItemClickToggle {

    private static final int _RIGHT_BUTTON = 1;

    @SubscribeEvent
    public void onMouseInput(GuiScreenEvent.MouseInputEvent.Pre event) {
        if (!(event.getGui() instanceof GuiContainer) || Mouse.getEventButton() != _RIGHT_BUTTON || !Mouse.getEventButtonState()) {
            return;
        }
        final GuiContainer screen = (GuiContainer)event.getGui();
        final Slot slot = screen.getSlotUnderMouse();
        if (slot != null && slot.func_75216_d() && slot.func_75211_c().func_77973_b() instanceof IClickToggleable) {
            ModMessages.sendServerCheckItemClickToggle(screen.field_146297_k.field_71439_g, slot.field_75222_d);
            event.setCanceled(true);
        }
    }
}
