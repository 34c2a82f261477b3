// Stand-in for Minecraft's Blocks: the vanilla blocks that callers name, each with its block item.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50145_ = register("cake", 1);

    private static Block register(String name, int maxStack) {
        Block block = new Block();
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), new BlockItem(block, new Item.Properties().m_41487_(maxStack)));
        return block;
    }
}
