package org.oblevik.mcmods.lib.api;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.event.CreativeModeTabEvent;

/**
 * A mod's item that decides for itself what it adds to a creative tab being built.
 */
public interface IModItem {
    void fillIn(CreativeModeTab tab, CreativeModeTab.ItemDisplayParameters params, CreativeModeTabEvent.BuildContents output);
}
