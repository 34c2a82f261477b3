/*
 * Base client screen that draws the shared line-station background and then passes the current
 * background to RenderSystem. ARMOR_CYCLING_SLOTBG gives subclasses four armor slot backgrounds in
 * helmet, chestplate, leggings, boots order.
 */
package org.oblevik.mcmods.armorunder.contraption;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.lib.impl.client.LineStationScreen;

/**
 * Base screen for the mod's line stations.
 * <p>Paired with a {@link ModContraptionMenu server-side menu}.
 */
@OnlyIn(Dist.CLIENT)
public abstract class ModContraptionScreen<CM extends ModContraptionMenu> extends LineStationScreen<CM> {

    /**
     * An immutable list built with List.of, so callers cannot change the order or the contents.
     */
    public static final List<ResourceLocation> ARMOR_CYCLING_SLOTBG = List.of(
            ModInfo.slotbg("helmet"),
            ModInfo.slotbg("chestplate"),
            ModInfo.slotbg("leggings"),
            ModInfo.slotbg("boots")
    );

    public ModContraptionScreen(CM menu, Inventory playerInventory, Component title, ResourceLocation BG) {
        super(menu, playerInventory, title, BG);
    }

    /**
     * The extra arguments choose whether side inventories are shown and set the screen width and
     * height, for example 176 by 168 for the recycling station.
     */
    public ModContraptionScreen(CM menu, Inventory playerInventory, Component title, ResourceLocation BG, boolean showSides, int W, int H) {
        super(menu, playerInventory, title, BG, showSides, W, H);
    }

    @Override
    protected void m_7286_(PoseStack pstack, float partialTicks, int mouseX, int mouseY) {
        super.renderBgImpl0(pstack, partialTicks, mouseX, mouseY);
        // Called after the base background drawing, with four values of 1.0, and followed by index
        // 0 with the current background.
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, this.currentBackground());
    }

} //public class ModContraptionScreen
