// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public class Block implements ItemLike {
    public Item item;

    /** asItem */
    @Override
    public Item m_5456_() {
        return item != null ? item : Items.f_41852_;
    }
}
