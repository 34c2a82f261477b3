// Stand-in for Minecraft's GuiButton: a button of a screen.
package net.minecraft.client.gui;

public class GuiButton extends Gui {
    /** id */
    public int field_146127_k;
    /** enabled */
    public boolean field_146124_l = true;
    /** x, y */
    public int field_146128_h, field_146129_i;
    /** displayString */
    public String field_146126_j;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146126_j = text;
    }
}
