// Stand-in for Survive's SItems: the items that callers name.
package com.stereowalker.survive.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class SItems {
    public static final Item PURIFIED_WATER_BOWL = new Item(new Item.Properties().m_41487_(1));

    static {
        ForgeRegistries.ITEMS.register(new ResourceLocation("survive", "purified_water_bowl"), PURIFIED_WATER_BOWL);
    }
}
