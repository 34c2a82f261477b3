// Stand-in for Minecraft's Blocks: the vanilla blocks that callers name, each with its block item.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

/**
 * Registers the vanilla blocks callers name under their ids, most with a block item. Apart from
 * magma, powder snow, slime and bubble column, each is a plain Block, so where Minecraft uses
 * CakeBlock, WebBlock, SweetBerryBushBlock, LiquidBlock and the like, these have none of those
 * classes' behaviour or block entities.
 */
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
    /** AIR */
    public static final Block f_50016_ = registerBlock("air", new Block());
    /** WATER */
    public static final Block f_49990_ = registerBlock("water", new Block(fluid(Fluids.f_76193_)));
    /** LAVA */
    public static final Block f_49991_ = registerBlock("lava", new Block(fluid(Fluids.f_76195_)));
    /** MAGMA_BLOCK */
    public static final Block f_50450_ = register("magma_block", new MagmaBlock(BlockBehaviour.Properties.m_284310_().m_60913_(0.5F, 0.5F)));
    /** SMITHING_TABLE */
    public static final Block f_50625_ = register("smithing_table", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(2.5F, 2.5F)));
    /** POWDER_SNOW */
    public static final Block f_152499_ = registerBlock("powder_snow", new PowderSnowBlock(BlockBehaviour.Properties.m_284310_().m_60913_(0.25F, 0.25F)));
    /** SOUL_SAND */
    public static final Block f_50135_ = register("soul_sand", new Block(BlockBehaviour.Properties.m_284310_().m_60956_(0.4F)));
    /** COBWEB */
    public static final Block f_50036_ = register("cobweb", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(4.0F, 4.0F)));
    /** SWEET_BERRY_BUSH */
    public static final Block f_50685_ = registerBlock("sweet_berry_bush", new Block(BlockBehaviour.Properties.m_284310_().m_60977_()));
    /** SLIME_BLOCK */
    public static final Block f_50374_ = register("slime_block", new SlimeBlock(BlockBehaviour.Properties.m_284310_().m_60911_(0.8F)));
    /** BUBBLE_COLUMN */
    public static final Block f_50628_ = registerBlock("bubble_column", new BubbleColumnBlock(fluid(Fluids.f_76193_)));

    private static BlockBehaviour.Properties fluid(net.minecraft.world.level.material.Fluid f) {
        BlockBehaviour.Properties p = BlockBehaviour.Properties.m_284310_();
        p.fluid = f;
        return p;
    }

    private static Block registerBlock(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }

    private static Block register(String name, Block block) {
        registerBlock(name, block);
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), new BlockItem(block, new Item.Properties()));
        return block;
    }
}
