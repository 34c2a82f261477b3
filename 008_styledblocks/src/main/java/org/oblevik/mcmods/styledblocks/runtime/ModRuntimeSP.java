package org.oblevik.mcmods.styledblocks.runtime;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.oblevik.mcmods.styledblocks.ModItems;
import org.oblevik.mcmods.styledblocks.RLayer;

/**
 * Runtime manager for runs with a UI; sets up the blocks' rendering. The mod tab is set up by the
 * skeleton for both runtimes.
 *
 */
public class ModRuntimeSP extends ModRuntimeSkeleton {

    public ModRuntimeSP() {
        super();
    }

    @Override
    public String getId() {
        return "SP";
    }

    @Override
    public boolean hasUI() {
        return true;
    }

    @Override
    public void beforeStartUp() {
        super.beforeStartUp();
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setupInventoryRender);
    }

    /**
     * @effects For blocks that need it, register their render layer with the client; the hints
     * are collected in ModItems.nonsolidInstances while the blocks are built.
     */
    @OnlyIn(Dist.CLIENT)
    private void setupInventoryRender(final FMLClientSetupEvent event) {
        for (Map.Entry<Block,RLayer> hint : ModItems.nonsolidInstances.entrySet()) {
            final RLayer layer = hint.getValue();
            // SOLID entries count as no layer and keep the default.
            if (layer == RLayer.SOLID)
                continue;
            RenderTypeLookup.setRenderLayer(hint.getKey(), layer == RLayer.CUTOUT ? RenderType.func_228643_e_()
                    : layer == RLayer.CUTOUT_MIPPED ? RenderType.func_228641_d_() : RenderType.func_228645_f_());
        }
    }
}
