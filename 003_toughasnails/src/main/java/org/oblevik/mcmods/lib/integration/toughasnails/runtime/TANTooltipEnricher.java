/*
 * Client-only tooltip enrichment for temperature and hydration. onTooltip appends heating or
 * cooling text lines, taken from the wellness tips, for items that lack the matching tag.
 * onRenderTooltip adds a HydrationComponent to the tooltip's element list. The factory registered
 * by the client runtime turns that component into a HydrationClientTooltip, which draws droplet
 * icons from the icon sheet. Each handler returns early when its feature, temperature or thirst,
 * is not managed.
 */
package org.oblevik.mcmods.lib.integration.toughasnails.runtime;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Either;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.impl.Flag;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

import toughasnails.init.ModTags;

@OnlyIn(Dist.CLIENT)
public class TANTooltipEnricher {

    public static final ResourceLocation TAN_ICONS = new ResourceLocation("toughasnails:textures/gui/icons.png");

    @SubscribeEvent
    public void onTooltip(ItemTooltipEvent event) {
        if (!WellnessHelper.manageTemperature()) return;
        ItemStack stack = event.getItemStack();
        WellnessHelper.getWellnessTips(event.getEntity(), stack).ifPresent(info -> {
            // Items already tagged as heating are skipped, so the heating line is added only when
            // the tips report warming for an untagged item; the cooling check below mirrors this.
            if (!stack.m_204117_(ModTags.Items.HEATING_ITEMS) && info.isWarming(stack))
                event.getToolTip().add(Strings.text("\ud83d\udd25 ").m_7220_(Strings.translatable("desc.toughasnails.heating")).m_130940_(ChatFormatting.RED));
            if (!stack.m_204117_(ModTags.Items.COOLING_ITEMS) && info.isCooling(stack))
                event.getToolTip().add(Strings.text("\u2744 ").m_7220_(Strings.translatable("desc.toughasnails.cooling")).m_130940_(ChatFormatting.AQUA));
        });
    }

    @SubscribeEvent
    public void onRenderTooltip(RenderTooltipEvent.GatherComponents event) {
        if (!WellnessHelper.manageThirst()) return;
        ItemStack stack = event.getItemStack();
        // Items in the drinks tag get no extra hydration row; the tips are looked up without a
        // player here.
        if (!stack.m_204117_(ModTags.Items.DRINKS))
            WellnessHelper.getWellnessTips(null, stack).ifPresent(info -> {
                // The flag is read after getEffect returns, so the call can set it; a true flag
                // shows the row even when the amount is zero.
                Flag smart = Flag.ofFalse();
                float amt = 0f;
                if ((amt=info.getEffect(stack, WellnessHelper.ItemTipster.Feature.HYDRATION, smart))!=0 || smart.isTrue()) {
                    int hydration = Mth.m_14143_(amt);
                    // Rechecked after the int conversion, so a non-zero float that converts to 0
                    // adds nothing unless smart is set.
                    if (hydration != 0 || smart.isTrue())
                        event.getTooltipElements().add(Either.right(new HydrationComponent(hydration, smart.isTrue())));
                }
            });
    }

    /**
     * Plain data carrier passed through the tooltip element list to the registered client factory.
     */
    static final class HydrationComponent implements TooltipComponent {

        HydrationComponent(int amount, boolean smart) {
            this.smart = smart;
            this.amount = amount;
        }

        public final boolean smart;
        public final int amount;
    }

    @OnlyIn(Dist.CLIENT)
    static final class HydrationClientTooltip implements ClientTooltipComponent {

        HydrationClientTooltip(int amount, boolean smart) {
            this.smart = smart;
            // A smart component always draws the maximum of 20 half-droplets, which is 10 icons,
            // whatever amount was passed.
            this.amount = smart ? _MAX_AMOUNT : amount;
        }

        public int m_142103_() {
            return 9;
        }

        public int m_142069_(Font font) {
            // Rounded up to whole slots, so an amount of 5 gives a width of 27.
            return Mth.m_14167_((float) amount / 2) * 9;
        }

        /**
         * Each icon covers two half-units: slot i stands for halves 2i+1 and 2i+2. It first draws
         * the empty droplet background, then a full droplet when amount exceeds 2i+1, or a half
         * droplet when amount equals it. For amount 5, slots 0 and 1 are full and slot 2 is half.
         */
        public void m_183452_(Font font, int x, int y, PoseStack graphics, ItemRenderer render) {
            // The pose is pushed here and popped at the end so that this drawing leaves the
            // caller's matrix stack balanced.
            graphics.m_85836_();
            // The shader colour is reset to opaque white before binding the icon sheet to texture
            // slot 0, so the sprites are not tinted by earlier draws.
            RenderSystem.m_157429_(1f, 1f, 1f, 1f);
            RenderSystem.m_157456_(0, TAN_ICONS);
            for (int i = 0; i < Mth.m_14167_((float) amount / 2); i++) {
                int dropletHalf = i*2 + 1;
                // Icons step 8 pixels apart so that neighbouring droplets overlap by one pixel,
                // and the row starts one pixel left of x.
                int startX = x + i*8 - 1;
                int startY = y;
                GuiComponent.m_93133_(graphics, startX, startY, 9, 32, 9, 9, 256, 256);
                if (amount > dropletHalf) {
                    GuiComponent.m_93133_(graphics, startX, startY, 36, 32, 9, 9, 256, 256);
                } else if (amount == dropletHalf) {
                    GuiComponent.m_93133_(graphics, startX, startY, 9, 41, 9, 9, 256, 256);
                }
            }
            graphics.m_85849_();
        }

        public final boolean smart;
        public final int amount;
        static final int _MAX_AMOUNT = 20;
    }
}
