// Stand-in for Minecraft's Blocks: the vanilla blocks that callers name, each with its block item.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50145_ = register("cake", 1);
    public static final Block f_50056_ = register("spawner", 64);
    public static final Block f_50201_ = register("enchanting_table", 64);
    public static final Block f_50260_ = register("dragon_egg", 64);
    public static final Block f_50265_ = register("ender_chest", 64);
    public static final Block f_50273_ = register("beacon", 64);
    public static final Block f_50320_ = register("conduit", 64);
    public static final Block f_50322_ = register("anvil", 64);
    public static final Block f_50717_ = register("lodestone", 64);

    private static Block register(String name, int maxStack) {
        Block block = new Block();
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), new BlockItem(block, new Item.Properties().m_41487_(maxStack)));
        return block;
    }
}
