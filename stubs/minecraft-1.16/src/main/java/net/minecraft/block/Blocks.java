// Stand-in for Minecraft's Blocks: the vanilla blocks that callers name, registered with their block items under their real ids.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItem;
import net.minecraft.item.DyeColor;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Many entries are a plain Block or RotatedPillarBlock where Minecraft uses a dedicated class, so
 * that behaviour is missing. Air is not an AirBlock, sand, red sand and gravel do not fall, and
 * sponge does not soak up water. Hay does not soften falls, cactus and magma do not hurt, and
 * nether quartz ore gives no experience. Ice, packed ice and slime lack their slipperiness, and
 * soul sand lacks its slowing speed factor. Only six colours of stained glass pane exist, and many
 * vanilla blocks are absent.
 */
public class Blocks {
    /** AIR */
    public static final Block field_150350_a = register("air", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151579_a).func_200942_a().func_235859_g_()), false);
    /** STONE */
    public static final Block field_150348_b = register("stone", new Block(rock(1.5F, 6.0F)));
    /** GRANITE */
    public static final Block field_196650_c = register("granite", new Block(rock(1.5F, 6.0F)));
    /** POLISHED_GRANITE */
    public static final Block field_196652_d = register("polished_granite", new Block(rock(1.5F, 6.0F)));
    /** DIORITE */
    public static final Block field_196654_e = register("diorite", new Block(rock(1.5F, 6.0F)));
    /** POLISHED_DIORITE */
    public static final Block field_196655_f = register("polished_diorite", new Block(rock(1.5F, 6.0F)));
    /** ANDESITE */
    public static final Block field_196656_g = register("andesite", new Block(rock(1.5F, 6.0F)));
    /** POLISHED_ANDESITE */
    public static final Block field_196657_h = register("polished_andesite", new Block(rock(1.5F, 6.0F)));
    /** GRASS_BLOCK */
    public static final Block field_196658_i = register("grass_block", new GrassBlock(AbstractBlock.Properties.func_200945_a(Material.field_151577_b).func_200944_c().func_200943_b(0.6F).func_200947_a(SoundType.field_185850_c)));
    /** DIRT */
    public static final Block field_150346_d = register("dirt", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151578_c).func_200943_b(0.5F).func_200947_a(SoundType.field_185849_b)));
    /** COBBLESTONE */
    public static final Block field_150347_e = register("cobblestone", new Block(rock(2.0F, 6.0F)));
    /** OAK_PLANKS */
    public static final Block field_196662_n = register("oak_planks", new Block(wood()));
    /** SPRUCE_PLANKS */
    public static final Block field_196664_o = register("spruce_planks", new Block(wood()));
    /** BIRCH_PLANKS */
    public static final Block field_196666_p = register("birch_planks", new Block(wood()));
    /** JUNGLE_PLANKS */
    public static final Block field_196668_q = register("jungle_planks", new Block(wood()));
    /** ACACIA_PLANKS */
    public static final Block field_196670_r = register("acacia_planks", new Block(wood()));
    /** DARK_OAK_PLANKS */
    public static final Block field_196672_s = register("dark_oak_planks", new Block(wood()));
    /** WATER */
    public static final Block field_150355_j = register("water", new FlowingFluidBlock(Fluids.field_204546_a, AbstractBlock.Properties.func_200945_a(Material.field_151586_h).func_200942_a().func_200943_b(100.0F)), false);
    /** LAVA */
    public static final Block field_150353_l = register("lava", new FlowingFluidBlock(Fluids.field_204547_b, AbstractBlock.Properties.func_200945_a(Material.field_151587_i).func_200942_a().func_200943_b(100.0F).func_235838_a_(state -> 15)), false);
    /** SAND */
    public static final Block field_150354_m = register("sand", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151595_p).func_200943_b(0.5F).func_200947_a(SoundType.field_185855_h)));
    /** RED_SAND */
    public static final Block field_196611_F = register("red_sand", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151595_p).func_200943_b(0.5F).func_200947_a(SoundType.field_185855_h)));
    /** GRAVEL */
    public static final Block field_150351_n = register("gravel", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151595_p).func_200943_b(0.6F).func_200947_a(SoundType.field_185849_b)));
    /** the six logs: OAK_LOG, SPRUCE_LOG, BIRCH_LOG, JUNGLE_LOG, ACACIA_LOG, DARK_OAK_LOG */
    public static final Block field_196617_K = log("oak"), field_196618_L = log("spruce"), field_196619_M = log("birch"), field_196620_N = log("jungle"),
            field_196621_O = log("acacia"), field_196623_P = log("dark_oak");
    /** the six leaves: OAK_LEAVES, SPRUCE_LEAVES, BIRCH_LEAVES, JUNGLE_LEAVES, ACACIA_LEAVES, DARK_OAK_LEAVES */
    public static final Block field_196642_W = leaves("oak"), field_196645_X = leaves("spruce"), field_196647_Y = leaves("birch"), field_196648_Z = leaves("jungle"),
            field_196572_aa = leaves("acacia"), field_196574_ab = leaves("dark_oak");
    /** SPONGE */
    public static final Block field_150360_v = register("sponge", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151583_m).func_200943_b(0.6F).func_200947_a(SoundType.field_185850_c)));
    /** LAPIS_BLOCK */
    public static final Block field_150368_y = register("lapis_block", new Block(metal(3.0F, 3.0F)));
    /** GOLD_BLOCK */
    public static final Block field_150340_R = register("gold_block", new Block(metal(3.0F, 6.0F)));
    /** END_STONE */
    public static final Block field_150377_bs = register("end_stone", new Block(rock(3.0F, 9.0F)));
    /** CAULDRON */
    public static final Block field_150383_bp = register("cauldron", new CauldronBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(2.0F).func_226896_b_()));
    /** COAL_BLOCK */
    public static final Block field_150402_ci = register("coal_block", new Block(rock(5.0F, 6.0F)));
    /** PACKED_ICE */
    public static final Block field_150403_cj = register("packed_ice", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151598_x).func_200943_b(0.5F).func_200947_a(SoundType.field_185853_f)));
    /** HAY_BLOCK */
    public static final Block field_150407_cf = register("hay_block", new RotatedPillarBlock(AbstractBlock.Properties.func_200945_a(Material.field_151577_b).func_200943_b(0.5F).func_200947_a(SoundType.field_185850_c)));
    /** PUMPKIN */
    public static final Block field_150423_aK = register("pumpkin", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151572_C).func_200943_b(1.0F).func_200947_a(SoundType.field_185848_a)));
    /** MELON */
    public static final Block field_150440_ba = register("melon", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151572_C).func_200943_b(1.0F).func_200947_a(SoundType.field_185848_a)));
    /** SOUL_SAND */
    public static final Block field_150425_aM = register("soul_sand", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151595_p).func_200943_b(0.5F).func_200947_a(SoundType.field_185855_h)));
    /** ICE */
    public static final Block field_150432_aD = register("ice", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151588_w).func_200943_b(0.5F).func_200947_a(SoundType.field_185853_f).func_226896_b_()));
    /** CACTUS */
    public static final Block field_150434_aF = register("cactus", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151570_A).func_200944_c().func_200943_b(0.4F).func_200947_a(SoundType.field_185854_g)));
    /** REDSTONE_BLOCK */
    public static final Block field_150451_bX = register("redstone_block", new Block(metal(5.0F, 6.0F)) {
        @Override
        public int func_180656_a(BlockState state, net.minecraft.world.IBlockReader world, net.minecraft.util.math.BlockPos pos, net.minecraft.util.Direction side) {
            return 15;
        }
    });
    /** SLIME_BLOCK */
    public static final Block field_180399_cE = register("slime_block", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151571_B).func_200947_a(SoundType.field_185859_l).func_226896_b_()));
    /** BONE_BLOCK */
    public static final Block field_189880_di = register("bone_block", new RotatedPillarBlock(rock(2.0F, 2.0F)));
    /** SNOW_BLOCK */
    public static final Block field_196604_cC = register("snow_block", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151596_z).func_200943_b(0.2F)));
    /** LILY_PAD */
    public static final Block field_196651_dG = register("lily_pad", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_226896_b_()));
    /** NETHER_QUARTZ_ORE */
    public static final Block field_196766_fg = register("nether_quartz_ore", new Block(rock(3.0F, 3.0F)));
    /** SANDSTONE */
    public static final Block field_150322_A = register("sandstone", new Block(rock(0.8F, 0.8F)));
    /** CUT_SANDSTONE */
    public static final Block field_196583_aj = register("cut_sandstone", new Block(rock(0.8F, 0.8F)));
    /** WHITE_WOOL */
    public static final Block field_196556_aL = register("white_wool", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151580_n).func_200943_b(0.8F).func_200947_a(SoundType.field_185854_g)));
    /** IRON_BLOCK */
    public static final Block field_150339_S = register("iron_block", new Block(metal(5.0F, 6.0F)));
    /** SMOOTH_STONE */
    public static final Block field_196579_bG = register("smooth_stone", new Block(rock(2.0F, 6.0F)));
    /** SMOOTH_SANDSTONE */
    public static final Block field_196580_bH = register("smooth_sandstone", new Block(rock(2.0F, 6.0F)));
    /** BRICKS */
    public static final Block field_196584_bK = register("bricks", new Block(rock(2.0F, 6.0F)));
    /** MOSSY_COBBLESTONE */
    public static final Block field_150341_Y = register("mossy_cobblestone", new Block(rock(2.0F, 6.0F)));
    /** OBSIDIAN */
    public static final Block field_150343_Z = register("obsidian", new Block(rock(50.0F, 1200.0F)));
    /** CHEST */
    public static final Block field_150486_ae = register("chest", new ChestBlock(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.5F).func_200947_a(SoundType.field_185848_a)));
    /** OAK_DOOR */
    public static final Block field_180413_ao = register("oak_door", new DoorBlock(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(3.0F).func_200947_a(SoundType.field_185848_a).func_226896_b_()));
    /** SNOW */
    public static final Block field_150433_aE = register("snow", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151597_y).func_200943_b(0.1F).func_226896_b_()));
    /** CLAY */
    public static final Block field_150435_aG = register("clay", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151571_B).func_200943_b(0.6F).func_200947_a(SoundType.field_185849_b)));
    /** NETHERRACK */
    public static final Block field_150424_aL = register("netherrack", new Block(rock(0.4F, 0.4F)));
    /** GLOWSTONE */
    public static final Block field_150426_aN = register("glowstone", new Block(glass().func_235838_a_(state -> 15)));
    /** OAK_TRAPDOOR */
    public static final Block field_196636_cW = register("oak_trapdoor", new TrapDoorBlock(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200943_b(3.0F).func_200947_a(SoundType.field_185848_a).func_226896_b_()));
    /** STONE_BRICKS */
    public static final Block field_196696_di = register("stone_bricks", new Block(rock(1.5F, 6.0F)));
    /** IRON_BARS */
    public static final Block field_150411_aY = register("iron_bars", new PaneBlock(metal(5.0F, 6.0F).func_226896_b_()));
    /** GLASS */
    public static final Block field_150359_w = register("glass", new GlassBlock(glass()));
    /** GLASS_PANE */
    public static final Block field_150410_aZ = register("glass_pane", new PaneBlock(glass()));
    /** NETHER_BRICKS */
    public static final Block field_196653_dH = register("nether_bricks", new Block(rock(2.0F, 6.0F)));
    /** TERRACOTTA */
    public static final Block field_150405_ch = register("terracotta", new Block(rock(1.25F, 4.2F)));
    /** the sixteen colored terracottas, white to black */
    public static final Block field_196777_fo = terracotta("white"), field_196778_fp = terracotta("orange"), field_196780_fq = terracotta("magenta"),
            field_196782_fr = terracotta("light_blue"), field_196783_fs = terracotta("yellow"), field_196785_ft = terracotta("lime"), field_196787_fu = terracotta("pink"),
            field_196789_fv = terracotta("gray"), field_196791_fw = terracotta("light_gray"), field_196793_fx = terracotta("cyan"), field_196795_fy = terracotta("purple"),
            field_196797_fz = terracotta("blue"), field_196719_fA = terracotta("brown"), field_196720_fB = terracotta("green"), field_196721_fC = terracotta("red"),
            field_196722_fD = terracotta("black");
    /** PRISMARINE */
    public static final Block field_180397_cI = register("prismarine", new Block(rock(1.5F, 6.0F)));
    /** PRISMARINE_BRICKS */
    public static final Block field_196779_gQ = register("prismarine_bricks", new Block(rock(1.5F, 6.0F)));
    /** DARK_PRISMARINE */
    public static final Block field_196781_gR = register("dark_prismarine", new Block(rock(1.5F, 6.0F)));
    /** SEA_LANTERN */
    public static final Block field_180398_cJ = register("sea_lantern", new Block(glass().func_235838_a_(state -> 15)));
    /** stained glass of the colors callers name */
    public static final Block field_196807_gj = stainedGlass(DyeColor.WHITE), field_196810_gm = stainedGlass(DyeColor.LIGHT_BLUE), field_196811_gn = stainedGlass(DyeColor.YELLOW),
            field_196813_gp = stainedGlass(DyeColor.PINK), field_196815_gq = stainedGlass(DyeColor.GRAY), field_196816_gr = stainedGlass(DyeColor.LIGHT_GRAY),
            field_196821_gv = stainedGlass(DyeColor.BROWN);

    static {
        // the stained glass of the other colors, which callers reach by id
        for (DyeColor color : DyeColor.values())
            if (!ForgeRegistries.BLOCKS.containsKey(new ResourceLocation(color.func_176610_l() + "_stained_glass")))
                stainedGlass(color);
    }

    /** stained glass panes of the colors callers name */
    public static final Block field_196825_gz = stainedPane(DyeColor.WHITE), field_196760_gC = stainedPane(DyeColor.LIGHT_BLUE), field_196761_gD = stainedPane(DyeColor.YELLOW),
            field_196764_gF = stainedPane(DyeColor.PINK), field_196765_gG = stainedPane(DyeColor.GRAY), field_196767_gH = stainedPane(DyeColor.LIGHT_GRAY);
    /** MAGMA_BLOCK */
    public static final Block field_196814_hQ = register("magma_block", new Block(rock(0.5F, 0.5F).func_235838_a_(state -> 3)));
    /** SCAFFOLDING */
    public static final Block field_222420_lI = register("scaffolding", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_200942_a().func_208770_d()));
    /** SHROOMLIGHT */
    public static final Block field_235383_mw_ = register("shroomlight", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151577_b).func_200943_b(1.0F).func_235838_a_(state -> 15)));

    /** DISPENSER */
    public static final Block field_150367_z = register("dispenser", new DispenserBlock(rock(3.5F, 3.5F)));

    private static Block log(String wood) {
        return register(wood + "_log", new RotatedPillarBlock(wood().func_200943_b(2.0F)));
    }

    private static Block leaves(String wood) {
        return register(wood + "_leaves", new LeavesBlock(AbstractBlock.Properties.func_200945_a(Material.field_151584_j).func_200943_b(0.2F)
                .func_200944_c().func_200947_a(SoundType.field_185850_c).func_226896_b_()));
    }

    /**
     * In Minecraft, stone, ores, terracotta and similar blocks are built with setRequiresTool, so
     * breaking them by hand drops nothing. This helper sets only material, hardness and
     * resistance, so no such requirement applies here.
     */
    private static AbstractBlock.Properties rock(float hardness, float resistance) {
        return AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200948_a(hardness, resistance);
    }

    private static AbstractBlock.Properties metal(float hardness, float resistance) {
        return AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200948_a(hardness, resistance).func_200947_a(SoundType.field_185852_e);
    }

    private static AbstractBlock.Properties wood() {
        return AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200948_a(2.0F, 3.0F).func_200947_a(SoundType.field_185848_a);
    }

    /**
     * Glowstone and sea lantern reuse this helper, so here they are marked not solid. Minecraft
     * does that only for glass itself, not for those light blocks.
     */
    private static AbstractBlock.Properties glass() {
        return AbstractBlock.Properties.func_200945_a(Material.field_151592_s).func_200943_b(0.3F).func_200947_a(SoundType.field_185853_f).func_226896_b_();
    }

    private static Block terracotta(String color) {
        return register(color + "_terracotta", new Block(rock(1.25F, 4.2F)));
    }

    private static Block stainedGlass(DyeColor color) {
        return register(color.func_176610_l() + "_stained_glass", new StainedGlassBlock(color, AbstractBlock.Properties.func_200952_a(Material.field_151592_s, color)
                .func_200943_b(0.3F).func_200947_a(SoundType.field_185853_f).func_226896_b_()));
    }

    private static Block stainedPane(DyeColor color) {
        return register(color.func_176610_l() + "_stained_glass_pane", new StainedGlassPaneBlock(color, glass()));
    }

    private static Block register(String name, Block block) {
        return register(name, block, true);
    }

    /**
     * Minecraft registers block items in its Items class. Here each block not passed false gets a
     * plain BlockItem with default properties, registered straight after it as Blocks loads. So
     * air, water and lava get no item at all.
     */
    private static Block register(String name, Block block, boolean withItem) {
        ForgeRegistries.BLOCKS.register(block.setRegistryName(new ResourceLocation(name)));
        if (withItem)
            ForgeRegistries.ITEMS.register(new BlockItem(block, new Item.Properties()).setRegistryName(new ResourceLocation(name)));
        return block;
    }
}
