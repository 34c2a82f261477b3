package org.oblevik.mcmods.smarthoppers.runtime;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Helper to fulfill 'RegistryEvent' and 'ModelRegistryEvent' requests into core mod
 * initialization logic.
 */
final class ImplRegisterModObjects {
    
    /**
     * Cleared once recipes are registered; a null owner turns every registry handler here into a no-op.
     */
    private SmartHoppersRuntimeSkeleton _owner;

    /**
     * Cleared once render models are linked, which may happen after recipes are registered.
     */
    private SmartHoppersRuntimeSkeleton _modelOwner;
    
    ImplRegisterModObjects(final SmartHoppersRuntimeSkeleton owner) {
        _owner = owner;
        _modelOwner = owner;
    }

    @SubscribeEvent
    public void doBlocksRegister(final RegistryEvent.Register<Block> event) {
        if (_owner != null)
            MinecraftGlue.IniRegistries.autoregisterBlocks("smarthoppers", event.getRegistry());
    }
    
    @SubscribeEvent
    public void doItemsRegister(final RegistryEvent.Register<Item> event) {
        if (_owner != null) {
            MinecraftGlue.IniRegistries.autoregisterItems("smarthoppers", event.getRegistry());
            // Runs only after this mod's items are in the registry, so the owner can look them up.
            _owner.afterItemsRegistered();
        }
    }

    @SubscribeEvent
    public void doInventoryRenderModelsRegister(final ModelRegistryEvent event) {
        if (_modelOwner != null) {
            _modelOwner.linkRenderModels();
            _modelOwner = null;
        }
    }

    @SubscribeEvent
    public void doRecipesRegister(final RegistryEvent.Register<IRecipe> event) {
        if (_owner != null) {
            _owner.registerModRecipes(event.getRegistry());
            // Dropping the owner makes any later delivery of these events do nothing, so each
            // registration step happens at most once.
            _owner = null;
        }
    }

}
