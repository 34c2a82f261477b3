// Stand-in for Minecraft's CreativeModeTab: a creative tab with its title, icon and the stacks it displays.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    /** The stacks the tab shows, as its last contents build left them. */
    public final List<ItemStack> displayItems = new ArrayList<>();

    CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator) {
        this.displayName = displayName;
        this.iconGenerator = iconGenerator;
    }

    /** What the tab is built for: the enabled features and whether operator items show. */
    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    /** Where a tab's contents go as they are built. */
    public interface Output {
        /** accept */
        void m_246342_(ItemStack stack);
    }

    public static class Builder {
        private Component displayName = Component.m_237119_();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;

        /** title */
        public Builder m_257941_(Component title) {
            displayName = title;
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            iconGenerator = icon;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(displayName, iconGenerator);
        }
    }
}
