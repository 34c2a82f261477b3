// Stand-in for Minecraft's Item: an item type, registered in the items registry.
package net.minecraft.item;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    public Item() {
    }

    @Override
    public String toString() {
        return getRegistryName() != null ? getRegistryName().toString() : super.toString();
    }
}
