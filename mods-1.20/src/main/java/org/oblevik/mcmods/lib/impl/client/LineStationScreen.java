/*
 * Draws a container screen whose background is one picture: the constructor stores the picture and
 * the panel size, and each background pass binds the picture through currentBackground() and draws
 * it.
 */
package org.oblevik.mcmods.lib.impl.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.oblevik.mcmods.lib.impl.contraptions.LineStationContainerMenu;

/**
 * The screen of a line station: its background picture, centred, and (when asked) the side
 * inventories next to it.
 */
@OnlyIn(Dist.CLIENT)
public abstract class LineStationScreen<CM extends LineStationContainerMenu> extends AbstractContainerScreen<CM> {

    private final ResourceLocation _background;
    protected final boolean _showSides;

    protected LineStationScreen(CM menu, Inventory playerInventory, Component title, ResourceLocation background) {
        // The short form draws a 176 by 166 panel and turns side inventories off.
        this(menu, playerInventory, title, background, false, 176, 166);
    }

    protected LineStationScreen(CM menu, Inventory playerInventory, Component title, ResourceLocation background, boolean showSides, int width, int height) {
        super(menu, playerInventory, title);
        _background = background;
        _showSides = showSides;
        // These two fields give the size of the region that the background pass draws.
        f_97726_ = width;
        f_97727_ = height;
    }

    /** The background picture now in use. */
    public ResourceLocation currentBackground() { return _background; }

    /** Draws the background picture. */
    protected void renderBgImpl0(PoseStack pose, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        // A subclass that overrides currentBackground() changes the picture drawn here.
        RenderSystem.m_157456_(0, currentBackground());
        // Copies a region of the constructor's size from the picture's top-left corner, placed at
        // f_97735_, f_97736_.
        m_93228_(pose, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }

    @Override
    protected void m_7286_(PoseStack pose, float partialTicks, int mouseX, int mouseY) {
        // All background drawing goes through renderBgImpl0, which a subclass can call and then
        // draw over.
        renderBgImpl0(pose, partialTicks, mouseX, mouseY);
    }
}
