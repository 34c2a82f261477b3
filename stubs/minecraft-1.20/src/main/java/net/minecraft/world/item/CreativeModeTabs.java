// Stand-in for Minecraft's CreativeModeTabs: the vanilla tabs callers name, registered under their ids.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class CreativeModeTabs {
    /** NATURAL_BLOCKS */
    public static final CreativeModeTab f_256776_ = register("natural_blocks");
    /** TOOLS_AND_UTILITIES */
    public static final CreativeModeTab f_256869_ = register("tools_and_utilities");
    /** COMBAT */
    public static final CreativeModeTab f_256797_ = register("combat");
    /** SEARCH */
    public static final CreativeModeTab f_256750_ = register("search");

    private static CreativeModeTab register(String name) {
        // Each tab gets only a title, so its icon is the empty stack and it shows no items, unlike
        // the game's tabs.
        CreativeModeTab tab = new CreativeModeTab.Builder().m_257941_(Component.m_237115_("itemGroup." + name)).m_257652_();
        ForgeRegistries.CREATIVE_MODE_TABS.register(new ResourceLocation(name), tab);
        return tab;
    }
}
