// Stand-in for Minecraft's GuiScreen: a screen with buttons; clicking a button acts, nothing is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    /** mc */
    public Minecraft field_146297_k = Minecraft.func_71410_x();
    /** width, height */
    public int field_146294_l = 427, field_146295_m = 240;
    /** buttonList */
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    /** fontRenderer */
    protected FontRenderer field_146289_q = new FontRenderer();

    /** initGui */
    public void func_73866_w_() {
    }

    /** drawScreen */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    /** drawDefaultBackground */
    public void func_146276_q_() {
    }

    /** actionPerformed */
    protected void func_146284_a(GuiButton button) {
    }

    /** handleMouseInput: the mouse event under way goes to Forge's screen event first, which may take it */
    public void func_146274_d() {
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.GuiScreenEvent.MouseInputEvent.Pre(this));
    }

}
