// Stand-in for Survive's SPotions: the potions that callers name.
package com.stereowalker.survive.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.ForgeRegistries;

public class SPotions {
    public static final Potion PURIFIED_WATER = new Potion();

    static {
        ForgeRegistries.POTIONS.register(new ResourceLocation("survive", "purified_water"), PURIFIED_WATER);
    }
}
