// Stand-in for Minecraft's GuiScreen: a screen; nothing is drawn.
package net.minecraft.client.gui;

public class GuiScreen {
}
