// Stand-in for Minecraft's MenuType: makes the menus of one kind.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        /** create */
        T m_39994_(int id, Inventory inventory);
    }

    /**
     * Never called here: this stub lacks the game's create method.
     */
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    @Override
    public String toString() {
        return String.valueOf(net.minecraftforge.registries.ForgeRegistries.MENU_TYPES.getKey(this));
    }
}
