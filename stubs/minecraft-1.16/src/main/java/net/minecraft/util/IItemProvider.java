// Stand-in for Minecraft's IItemProvider: anything that stands for an item (an item, a block).
package net.minecraft.util;

import net.minecraft.item.Item;

public interface IItemProvider {
    /** asItem */
    Item func_199767_j();
}
