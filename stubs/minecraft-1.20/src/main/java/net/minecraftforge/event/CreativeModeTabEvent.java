// Stand-in for Forge's CreativeModeTabEvent (1.19.3-4): mods register their tabs, then fill the tabs' contents.
package net.minecraftforge.event;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class CreativeModeTabEvent extends Event implements IModBusEvent {
    /** Mods register their own tabs. */
    public static class Register extends CreativeModeTabEvent {
        public CreativeModeTab registerCreativeModeTab(ResourceLocation name, Consumer<CreativeModeTab.Builder> configurator) {
            CreativeModeTab.Builder builder = new CreativeModeTab.Builder();
            configurator.accept(builder);
            CreativeModeTab tab = builder.m_257652_();
            ForgeRegistries.CREATIVE_MODE_TABS.register(name, tab);
            return tab;
        }
    }

    /** A tab's contents are built; listeners add stacks to it. */
    public static class BuildContents extends CreativeModeTabEvent implements CreativeModeTab.Output {
        private final CreativeModeTab tab;
        private final CreativeModeTab.ItemDisplayParameters parameters;

        public BuildContents(CreativeModeTab tab, CreativeModeTab.ItemDisplayParameters parameters) {
            this.tab = tab;
            this.parameters = parameters;
        }

        public CreativeModeTab getTab() {
            return tab;
        }

        public CreativeModeTab.ItemDisplayParameters getParameters() {
            return parameters;
        }

        @Override
        public void m_246342_(ItemStack stack) {
            tab.displayItems.add(stack);
        }
    }
}
