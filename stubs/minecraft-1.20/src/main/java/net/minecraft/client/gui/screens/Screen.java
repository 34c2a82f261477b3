// Stand-in for Minecraft's Screen: a titled screen that keeps its widgets and the last tooltip asked for; nothing is drawn.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    /** passEvents */
    public boolean f_96546_;
    /** The widgets added by init. */
    public final List<Object> widgets = new ArrayList<>();
    /** The last tooltip asked for (null if none). */
    public Component lastTooltip;

    protected Screen(Component title) {
        this.title = title;
    }

    /** init */
    protected void m_7856_() {
    }

    /** Runs init again with no widgets. */
    public void init() {
        widgets.clear();
        m_7856_();
    }

    /** addRenderableWidget */
    protected <T> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** renderTooltip */
    public void m_96602_(PoseStack pose, Component text, int mouseX, int mouseY) {
        lastTooltip = text;
    }

    /** blit: draws nothing */
    public void m_93228_(PoseStack pose, int x, int y, int u, int v, int w, int h) {
    }

    /** mouseReleased */
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    public Minecraft getMinecraft() {
        return Minecraft.m_91087_();
    }
}
