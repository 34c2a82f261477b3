/*
 * Client runtime that extends the skeleton. It keeps the Minecraft client instance to answer world
 * and player queries, registers render layers for non-solid blocks when client setup fires, and
 * after the shared mid startup registers a tooltip enricher, the bucket fluid color getter and
 * item color handlers.
 */
package org.oblevik.mcmods.superblocks.runtime;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.client.renderer.color.IItemColor;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ModLifecycleEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.api.IMultiColored;
import org.oblevik.mcmods.lib.api.INonSolidBlock;
import org.oblevik.mcmods.lib.impl.fluid.UniversalHolderOfFluids;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.buckets.HcbUniversalBucket;

/**
 * The Singleplayer (SP) runtime.
 */
public final class HcbRuntimeSP extends HcbRuntimeSkeleton {

    private final Minecraft MINECRAFT;

    public HcbRuntimeSP() {
        // addListener takes the event type, FMLClientSetupEvent, from renderlayersinit's
        // parameter.
        MINECRAFT = Minecraft.func_71410_x();
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::renderlayersinit);
    }

    @Override
    public String getId() { return "SP"; }

    public final boolean hasUI() { return true; }

    @Override
    public World getClientWorld() { return MINECRAFT.field_71441_e; }

    public PlayerEntity getClientPlayer() { return MINECRAFT.field_71439_g; }

    @Override
    public PlayerEntity getPlayer(NetworkEvent.Context c) {
        // Packets headed to the client resolve to the local client player; every other direction
        // falls back to the skeleton.
        return (c.getDirection()==NetworkDirection.PLAY_TO_CLIENT ? MINECRAFT.field_71439_g : super.getPlayer(c));
    } 

    @Override
    public void midStartUp(ModLifecycleEvent e) {
        // The superclass runs first, so the helpers have linked their objects and installed
        // handlers before colors are registered.
        super.midStartUp(e);
        MinecraftForge.EVENT_BUS.register(new TooltipEnricher());
        HcbUniversalBucket.initFluidColorGetter();
        // Items that are not fluid holders always get the color handler; fluid holders get it only
        // when useFluidColor returns true.
        ModItems.itemcolorInstances.stream()
            .filter(item -> !((Object)item instanceof UniversalHolderOfFluids) || ((UniversalHolderOfFluids)(Object)item).useFluidColor())
            .forEach(item -> MINECRAFT.getItemColors().func_199877_a(BboColorImpl, item));
    }

    private void renderlayersinit(FMLClientSetupEvent fmle) {
        for (Block blok : ModItems.nonsolidInstances) {
            final RenderType rt = ((INonSolidBlock)blok).getCacheRenderType();
            // A null cached render type leaves that block's render layer unchanged.
            if (rt!=null) {
                RenderTypeLookup.setRenderLayer(blok, rt);
            }
        }
    }

    private static IItemColor BboColorImpl = new IItemColor(){        // colorizes the multi-colored items by stack and tint index
        @Override
        public int getColor(ItemStack stack, int tintIndex) {
            // White is the result for empty stacks.
            int color = 0xFFFFFF;
            if (!ItemStacks.isEmpty(stack)) {
                // The cast assumes that only items implementing IMultiColored are registered with
                // this handler.
                color = ((IMultiColored)stack.func_77973_b()).getColorFrom(stack, tintIndex);
            }
            return color;
        }
    };


}
