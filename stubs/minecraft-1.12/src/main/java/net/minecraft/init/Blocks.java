// Stand-in for Minecraft's Blocks: the vanilla blocks the project names, registered under their ids with vanilla's material, hardness and harvest tool.
package net.minecraft.init;

import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraft.item.EnumDyeColor;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Vanilla fills these fields by looking up registered blocks. Here, loading the class builds and
 * registers each block, many as plain Block or BlockBush instead of their vanilla classes, such as
 * pistons, rails, ladder, anvil and nether wart, so they have none of those classes' behaviour.
 * Some materials differ too: fire uses the air material, the end portal, end gateway, barrier and
 * structure void use rock, carpet uses cloth, and anvil and coal block use iron.
 */
public class Blocks {
    /** GOLDEN_RAIL */
    public static final Block field_150318_D = reg("golden_rail", new Block(Material.field_151594_q), 0.7F);
    /** DETECTOR_RAIL */
    public static final Block field_150319_E = reg("detector_rail", new Block(Material.field_151594_q), 0.7F);
    /** STICKY_PISTON */
    public static final Block field_150320_F = reg("sticky_piston", new Block(Material.field_151576_e), 0.5F, "pickaxe", 0);
    /** WEB */
    public static final Block field_150321_G = reg("web", new BlockWeb(), 4F);
    /** SANDSTONE */
    public static final Block field_150322_A = reg("sandstone", new BlockSandStone(), 0.8F, "pickaxe", 0);
    /** NOTEBLOCK */
    public static final Block field_150323_B = reg("noteblock", new Block(Material.field_151575_d), 0.8F);
    /** WOOL */
    public static final Block field_150325_L = sound(reg("wool", new Block(Material.field_151580_n), 0.8F), SoundType.field_185854_g);
    /** YELLOW_FLOWER */
    public static final BlockBush field_150327_N = reg("yellow_flower", new BlockBush(), 0F);
    /** RED_FLOWER */
    public static final BlockBush field_150328_O = reg("red_flower", new BlockBush(), 0F);
    /** TALLGRASS */
    public static final BlockTallGrass field_150329_H = sound(reg("tallgrass", new BlockTallGrass(), 0F), SoundType.field_185850_c);
    /** DEADBUSH */
    public static final BlockBush field_150330_I = reg("deadbush", new BlockBush(), 0F);
    /** PISTON */
    public static final Block field_150331_J = reg("piston", new Block(Material.field_151576_e), 0.5F, "pickaxe", 0);
    /** STONE_SLAB */
    public static final BlockSlab field_150333_U = reg("stone_slab", new BlockHalfStoneSlab(), 2F, 10F, "pickaxe", 0);
    /** TNT */
    public static final Block field_150335_W = reg("tnt", new BlockTNT(), 0F);
    /** BRICK_BLOCK */
    public static final Block field_150336_V = reg("brick_block", new Block(Material.field_151576_e), 2F, "pickaxe", 0);
    /** RED_MUSHROOM */
    public static final BlockBush field_150337_Q = reg("red_mushroom", new BlockBush(), 0F);
    /** BROWN_MUSHROOM */
    public static final BlockBush field_150338_P = reg("brown_mushroom", new BlockBush(), 0F);
    /** IRON_BLOCK */
    public static final Block field_150339_S = reg("iron_block", new Block(Material.field_151573_f), 5F, "pickaxe", 0);
    /** GOLD_BLOCK */
    public static final Block field_150340_R = reg("gold_block", new Block(Material.field_151573_f), 3F, "pickaxe", 0);
    /** MOSSY_COBBLESTONE */
    public static final Block field_150341_Y = reg("mossy_cobblestone", new Block(Material.field_151576_e), 2F, "pickaxe", 0);
    /** BOOKSHELF */
    public static final Block field_150342_X = reg("bookshelf", new Block(Material.field_151575_d), 1.5F);
    /** OBSIDIAN */
    public static final Block field_150343_Z = reg("obsidian", new Block(Material.field_151576_e), 50F, 2000F, "pickaxe", 3);
    /** PLANKS */
    public static final Block field_150344_f = sound(reg("planks", new BlockPlanks(), 2F, 5F, "axe", 0), SoundType.field_185848_a);
    /** SAPLING */
    public static final Block field_150345_g = sound(reg("sapling", new BlockSapling(), 0F), SoundType.field_185850_c);
    /** DIRT */
    public static final Block field_150346_d = sound(reg("dirt", new BlockDirt(), 0.5F, "shovel", 0), SoundType.field_185849_b);
    /** COBBLESTONE */
    public static final Block field_150347_e = reg("cobblestone", new Block(Material.field_151576_e), 2F, "pickaxe", 0);
    /** STONE */
    public static final Block field_150348_b = reg("stone", new BlockStone(), 1.5F, 10F, "pickaxe", 0);
    /** GRASS */
    public static final Block field_150349_c = reg("grass", new BlockGrass(), 0.6F, "shovel", 0);
    /** AIR */
    public static final Block field_150350_a = reg("air", new Block(Material.field_151579_a), 0F);
    /** GRAVEL */
    public static final Block field_150351_n = sound(reg("gravel", new BlockGravel(), 0.6F, "shovel", 0), SoundType.field_185849_b);
    /** GOLD_ORE */
    public static final Block field_150352_o = reg("gold_ore", new BlockOre(), 3F, 5F, "pickaxe", 2);
    /** LAVA */
    public static final BlockLiquid field_150353_l = reg("lava", new BlockLiquid(Material.field_151587_i), 100F);
    /** SAND */
    public static final BlockSand field_150354_m = sound(reg("sand", new BlockSand(), 0.5F, "shovel", 0), SoundType.field_185855_h);
    /** WATER */
    public static final BlockLiquid field_150355_j = reg("water", new BlockLiquid(Material.field_151586_h), 100F);
    /** FLOWING_LAVA */
    public static final BlockLiquid field_150356_k = reg("flowing_lava", new BlockLiquid(Material.field_151587_i), 100F);
    /** BEDROCK */
    public static final Block field_150357_h = reg("bedrock", new Block(Material.field_151576_e), -1F, 6000000F);
    /** FLOWING_WATER */
    public static final BlockLiquid field_150358_i = reg("flowing_water", new BlockLiquid(Material.field_151586_h), 100F);
    /** GLASS */
    public static final Block field_150359_w = sound(reg("glass", new Block(Material.field_151592_s), 0.3F), SoundType.field_185853_f);
    /** SPONGE */
    public static final Block field_150360_v = sound(reg("sponge", new Block(Material.field_151583_m), 0.6F), SoundType.field_185850_c);
    /** LEAVES2 */
    public static final BlockLeaves field_150361_u = reg("leaves2", new BlockLeaves(Material.field_151584_j), 0.2F);
    /** LEAVES */
    public static final BlockLeaves field_150362_t = sound(reg("leaves", new BlockOldLeaf(), 0.2F), SoundType.field_185850_c);
    /** LOG2 */
    public static final Block field_150363_s = sound(reg("log2", new BlockLog(Material.field_151575_d), 2F, "axe", 0), SoundType.field_185848_a);
    /** LOG */
    public static final Block field_150364_r = sound(reg("log", new BlockLog(Material.field_151575_d), 2F, "axe", 0), SoundType.field_185848_a);
    /** COAL_ORE */
    public static final Block field_150365_q = reg("coal_ore", new BlockOre(), 3F, 5F, "pickaxe", 0);
    /** IRON_ORE */
    public static final Block field_150366_p = reg("iron_ore", new BlockOre(), 3F, 5F, "pickaxe", 1);
    /** DISPENSER */
    public static final BlockDispenser field_150367_z = reg("dispenser", new BlockDispenser(), 3.5F, "pickaxe", 0);
    /** LAPIS_BLOCK */
    public static final Block field_150368_y = reg("lapis_block", new Block(Material.field_151573_f), 3F, "pickaxe", 0);
    /** LAPIS_ORE */
    public static final Block field_150369_x = reg("lapis_ore", new BlockOre(), 3F, 5F, "pickaxe", 1);
    /** QUARTZ_STAIRS */
    public static final Block field_150370_cb = reg("quartz_stairs", new Block(Material.field_151576_e), 0.8F, "pickaxe", 0);
    /** QUARTZ_BLOCK */
    public static final Block field_150371_ca = reg("quartz_block", new BlockQuartz(), 0.8F, "pickaxe", 0);
    /** WOODEN_SLAB */
    public static final Block field_150376_bx = reg("wooden_slab", new Block(Material.field_151575_d), 2F, 5F, "axe", 0);
    /** END_STONE */
    public static final Block field_150377_bs = reg("end_stone", new Block(Material.field_151576_e), 3F, "pickaxe", 0);
    /** END_PORTAL_FRAME */
    public static final Block field_150378_br = reg("end_portal_frame", new Block(Material.field_151576_e), -1F);
    /** REDSTONE_LAMP */
    public static final Block field_150379_bu = reg("redstone_lamp", new Block(Material.field_151591_t), 0.3F);
    /** DRAGON_EGG */
    public static final Block field_150380_bt = reg("dragon_egg", new Block(Material.field_151576_e), 3F, "pickaxe", 0);
    /** ENCHANTING_TABLE */
    public static final Block field_150381_bn = reg("enchanting_table", new Block(Material.field_151576_e), 5F, "pickaxe", 0);
    /** CAULDRON */
    public static final Block field_150383_bp = reg("cauldron", new Block(Material.field_151573_f), 2F, "pickaxe", 0);
    /** END_PORTAL */
    public static final Block field_150384_bq = reg("end_portal", new Block(Material.field_151576_e), -1F);
    /** NETHER_BRICK */
    public static final Block field_150385_bj = reg("nether_brick", new Block(Material.field_151576_e), 2F, "pickaxe", 0);
    /** NETHER_WART */
    public static final Block field_150388_bm = reg("nether_wart", new BlockBush(), 0F);
    /** MYCELIUM */
    public static final Block field_150391_bh = reg("mycelium", new BlockMycelium(), 0.6F, "shovel", 0);
    /** WATERLILY */
    public static final Block field_150392_bi = reg("waterlily", new BlockBush(), 0F);
    /** VINE */
    public static final Block field_150395_bd = reg("vine", new BlockVine(), 0.2F);
    /** STAINED_GLASS_PANE */
    public static final Block field_150397_co = reg("stained_glass_pane", new Block(Material.field_151592_s), 0.3F);
    /** DOUBLE_PLANT */
    public static final Block field_150398_cm = reg("double_plant", new BlockBush(), 0F);
    /** STAINED_GLASS */
    public static final Block field_150399_cn = reg("stained_glass", new Block(Material.field_151592_s), 0.3F);
    /** COAL_BLOCK */
    public static final Block field_150402_ci = reg("coal_block", new Block(Material.field_151573_f), 5F, "pickaxe", 0);
    /** PACKED_ICE */
    public static final Block field_150403_cj = reg("packed_ice", new Block(Material.field_151598_x), 0.5F);
    /** CARPET */
    public static final Block field_150404_cg = sound(reg("carpet", new Block(Material.field_151580_n), 0.1F), SoundType.field_185854_g);
    /** HARDENED_CLAY */
    public static final Block field_150405_ch = reg("hardened_clay", new BlockHardenedClay(), 1.25F, 7F, "pickaxe", 0);
    /** STAINED_HARDENED_CLAY */
    public static final Block field_150406_ce = reg("stained_hardened_clay", new BlockStainedHardenedClay(), 1.25F, 7F, "pickaxe", 0);
    /** HAY_BLOCK */
    public static final Block field_150407_cf = reg("hay_block", new BlockHay(), 0.5F);
    /** ACTIVATOR_RAIL */
    public static final Block field_150408_cc = reg("activator_rail", new BlockBush(), 0.7F);
    /** GLASS_PANE */
    public static final Block field_150410_aZ = reg("glass_pane", new Block(Material.field_151592_s), 0.3F);
    /** IRON_BARS */
    public static final Block field_150411_aY = reg("iron_bars", new Block(Material.field_151573_f), 5F, "pickaxe", 0);
    /** EMERALD_ORE */
    public static final Block field_150412_bA = reg("emerald_ore", new BlockOre(), 3F, 5F, "pickaxe", 2);
    /** CAKE */
    public static final Block field_150414_aQ = reg("cake", new BlockCake(), 0.5F);
    /** STONEBRICK */
    public static final Block field_150417_aV = reg("stonebrick", new Block(Material.field_151576_e), 1.5F, "pickaxe", 0);
    /** MONSTER_EGG */
    public static final Block field_150418_aU = reg("monster_egg", new Block(Material.field_151576_e), 0.75F, "pickaxe", 0);
    /** RED_MUSHROOM_BLOCK */
    public static final Block field_150419_aX = reg("red_mushroom_block", new BlockHugeMushroom(Material.field_151575_d, field_150337_Q), 0.2F);
    /** BROWN_MUSHROOM_BLOCK */
    public static final Block field_150420_aW = reg("brown_mushroom_block", new BlockHugeMushroom(Material.field_151575_d, field_150338_P), 0.2F);
    /** JUKEBOX */
    public static final Block field_150421_aI = reg("jukebox", new Block(Material.field_151575_d), 2F);
    /** PUMPKIN */
    public static final Block field_150423_aK = reg("pumpkin", new Block(Material.field_151572_C), 1F);
    /** NETHERRACK */
    public static final Block field_150424_aL = reg("netherrack", new Block(Material.field_151576_e), 0.4F, "pickaxe", 0);
    /** SOUL_SAND */
    public static final Block field_150425_aM = reg("soul_sand", new BlockSoulSand(), 0.5F, "shovel", 0);
    /** GLOWSTONE */
    public static final Block field_150426_aN = reg("glowstone", new Block(Material.field_151592_s), 0.3F);
    /** LIT_PUMPKIN */
    public static final Block field_150428_aP = reg("lit_pumpkin", new Block(Material.field_151572_C), 1F);
    /** REDSTONE_TORCH */
    public static final Block field_150429_aA = reg("redstone_torch", new BlockTorch(), 0F);
    /** SNOW_LAYER */
    public static final Block field_150431_aC = reg("snow_layer", new Block(Material.field_151597_y), 0.1F);
    /** ICE */
    public static final Block field_150432_aD = reg("ice", new Block(Material.field_151588_w), 0.5F);
    /** SNOW */
    public static final Block field_150433_aE = reg("snow", new Block(Material.field_151596_z), 0.2F);
    /** CACTUS */
    public static final Block field_150434_aF = reg("cactus", new Block(Material.field_151570_A), 0.4F);
    /** CLAY */
    public static final Block field_150435_aG = reg("clay", new BlockClay(), 0.6F, "shovel", 0);
    /** REEDS */
    public static final Block field_150436_aH = reg("reeds", new BlockBush(), 0F);
    /** HOPPER */
    public static final BlockHopper field_150438_bZ = reg("hopper", new BlockHopper(), 3F, 8F, "pickaxe", 0);
    /** MELON_BLOCK */
    public static final Block field_150440_ba = reg("melon_block", new BlockMelon(), 1F, "axe", 0);
    /** HEAVY_WEIGHTED_PRESSURE_PLATE */
    public static final Block field_150443_bT = reg("heavy_weighted_pressure_plate", new Block(Material.field_151573_f), 0.5F, "pickaxe", 0);
    /** LIGHT_WEIGHTED_PRESSURE_PLATE */
    public static final Block field_150445_bS = reg("light_weighted_pressure_plate", new Block(Material.field_151573_f), 0.5F, "pickaxe", 0);
    /** TRAPPED_CHEST */
    public static final BlockChest field_150447_bR = reg("trapped_chest", new BlockChest(), 2.5F, "axe", 0);
    /** RAIL */
    public static final Block field_150448_aq = reg("rail", new Block(Material.field_151594_q), 0.7F);
    /** QUARTZ_ORE */
    public static final Block field_150449_bY = reg("quartz_ore", new BlockOre(), 3F, 5F, "pickaxe", 0);
    /** REDSTONE_ORE */
    public static final Block field_150450_ax = reg("redstone_ore", new BlockOre(), 3F, 5F, "pickaxe", 2);
    /** REDSTONE_BLOCK */
    public static final Block field_150451_bX = reg("redstone_block", new Block(Material.field_151573_f), 5F, "pickaxe", 0);
    /** DAYLIGHT_DETECTOR */
    public static final Block field_150453_bW = reg("daylight_detector", new Block(Material.field_151575_d), 0.2F);
    /** STONE_PRESSURE_PLATE */
    public static final Block field_150456_au = reg("stone_pressure_plate", new Block(Material.field_151576_e), 0.5F, "pickaxe", 0);
    /** FARMLAND */
    public static final Block field_150458_ak = reg("farmland", new Block(Material.field_151578_c), 0.6F);
    /** CARROTS */
    public static final Block field_150459_bM = reg("carrots", new BlockBush(), 0F);
    /** FURNACE */
    public static final Block field_150460_al = reg("furnace", new BlockFurnace(), 3.5F, "pickaxe", 0);
    /** BEACON */
    public static final Block field_150461_bJ = reg("beacon", new Block(Material.field_151592_s), 3F);
    /** CRAFTING_TABLE */
    public static final Block field_150462_ai = reg("crafting_table", new Block(Material.field_151575_d), 2.5F);
    /** WHEAT */
    public static final Block field_150464_aj = reg("wheat", new BlockCrops() {}, 0F);
    /** SKULL */
    public static final BlockSkull field_150465_bP = reg("skull", new BlockSkull(), 1F);
    /** ANVIL */
    public static final Block field_150467_bQ = reg("anvil", new Block(Material.field_151573_f), 5F, "pickaxe", 0);
    /** LADDER */
    public static final Block field_150468_ap = reg("ladder", new Block(Material.field_151575_d), 0.4F);
    /** POTATOES */
    public static final Block field_150469_bN = reg("potatoes", new BlockBush(), 0F);
    /** WOODEN_BUTTON */
    public static final Block field_150471_bO = reg("wooden_button", new BlockButton(), 0.5F);
    /** MOB_SPAWNER */
    public static final Block field_150474_ac = reg("mob_spawner", new BlockMobSpawner(), 5F, "pickaxe", 0);
    /** EMERALD_BLOCK */
    public static final Block field_150475_bE = reg("emerald_block", new Block(Material.field_151573_f), 5F, "pickaxe", 0);
    /** ENDER_CHEST */
    public static final Block field_150477_bB = reg("ender_chest", new Block(Material.field_151576_e), 22.5F, "pickaxe", 0);
    /** TORCH */
    public static final Block field_150478_aa = reg("torch", new BlockTorch(), 0F);
    /** TRIPWIRE_HOOK */
    public static final Block field_150479_bC = reg("tripwire_hook", new Block(Material.field_151594_q), 0F);
    /** FIRE */
    public static final Block field_150480_ab = reg("fire", new Block(Material.field_151579_a), 0F);
    /** DIAMOND_ORE */
    public static final Block field_150482_ag = reg("diamond_ore", new BlockOre(), 3F, 5F, "pickaxe", 2);
    /** DIAMOND_BLOCK */
    public static final Block field_150484_ah = reg("diamond_block", new Block(Material.field_151573_f), 5F, "pickaxe", 0);
    /** CHEST */
    public static final BlockChest field_150486_ae = reg("chest", new BlockChest(), 2.5F, "axe", 0);
    /** STONE_SLAB2 */
    public static final Block field_180389_cP = reg("stone_slab2", new Block(Material.field_151576_e), 2F, 10F, "pickaxe", 0);
    /** RED_SANDSTONE */
    public static final Block field_180395_cM = reg("red_sandstone", new BlockRedSandstone(), 0.8F, "pickaxe", 0);
    /** PRISMARINE */
    public static final Block field_180397_cI = reg("prismarine", new BlockPrismarine(), 1.5F, 10F, "pickaxe", 0);
    /** SEA_LANTERN */
    public static final Block field_180398_cJ = reg("sea_lantern", new Block(Material.field_151592_s), 0.3F);
    /** SLIME_BLOCK */
    public static final Block field_180399_cE = sound(reg("slime_block", new Block(Material.field_151571_B), 0F), SoundType.field_185859_l);
    /** IRON_TRAPDOOR */
    public static final Block field_180400_cw = reg("iron_trapdoor", new Block(Material.field_151573_f), 5F, "pickaxe", 0);
    /** BARRIER */
    public static final Block field_180401_cv = reg("barrier", new Block(Material.field_151576_e), -1F);
    /** END_ROD */
    public static final Block field_185764_cQ = reg("end_rod", new Block(Material.field_151594_q), 0F);
    /** CHORUS_FLOWER */
    public static final Block field_185766_cS = reg("chorus_flower", new Block(Material.field_151585_k), 0.4F);
    /** PURPUR_BLOCK */
    public static final Block field_185767_cT = reg("purpur_block", new Block(Material.field_151576_e), 1.5F, "pickaxe", 0);
    /** END_BRICKS */
    public static final Block field_185772_cY = reg("end_bricks", new Block(Material.field_151576_e), 0.8F, "pickaxe", 0);
    /** BEETROOTS */
    public static final Block field_185773_cZ = reg("beetroots", new Block(Material.field_151585_k), 0F);
    /** GRASS_PATH */
    public static final Block field_185774_da = reg("grass_path", new Block(Material.field_151578_c), 0.65F);
    /** END_GATEWAY */
    public static final Block field_185775_db = reg("end_gateway", new Block(Material.field_151576_e), -1F);
    /** FROSTED_ICE */
    public static final Block field_185778_de = reg("frosted_ice", new Block(Material.field_151588_w), 0.5F);
    /** STRUCTURE_BLOCK */
    public static final Block field_185779_df = reg("structure_block", new Block(Material.field_151576_e), -1F);
    /** MAGMA */
    public static final Block field_189877_df = reg("magma", new Block(Material.field_151576_e), 0.5F, "pickaxe", 0);
    /** NETHER_WART_BLOCK */
    public static final Block field_189878_dg = reg("nether_wart_block", new Block(Material.field_151576_e), 1F, "pickaxe", 0);
    /** RED_NETHER_BRICK */
    public static final Block field_189879_dh = reg("red_nether_brick", new Block(Material.field_151576_e), 2F, "pickaxe", 0);
    /** BONE_BLOCK */
    public static final Block field_189880_di = reg("bone_block", new Block(Material.field_151576_e), 2F, "pickaxe", 0);
    /** STRUCTURE_VOID */
    public static final Block field_189881_dj = reg("structure_void", new Block(Material.field_151576_e), 0F);
    /** BLACK_SHULKER_BOX */
    public static final Block field_190975_dA = reg("black_shulker_box", new BlockShulkerBox(EnumDyeColor.BLACK), 2F, "pickaxe", 0);
    /** OBSERVER */
    public static final Block field_190976_dk = reg("observer", new Block(Material.field_151576_e), 3F, "pickaxe", 0);
    /** WHITE_SHULKER_BOX */
    public static final Block field_190977_dl = reg("white_shulker_box", new BlockShulkerBox(EnumDyeColor.WHITE), 2F, "pickaxe", 0);
    /** ORANGE_SHULKER_BOX */
    public static final Block field_190978_dm = reg("orange_shulker_box", new BlockShulkerBox(EnumDyeColor.ORANGE), 2F, "pickaxe", 0);
    /** MAGENTA_SHULKER_BOX */
    public static final Block field_190979_dn = reg("magenta_shulker_box", new BlockShulkerBox(EnumDyeColor.MAGENTA), 2F, "pickaxe", 0);
    /** LIGHT_BLUE_SHULKER_BOX */
    public static final Block field_190980_do = reg("light_blue_shulker_box", new BlockShulkerBox(EnumDyeColor.LIGHT_BLUE), 2F, "pickaxe", 0);
    /** YELLOW_SHULKER_BOX */
    public static final Block field_190981_dp = reg("yellow_shulker_box", new BlockShulkerBox(EnumDyeColor.YELLOW), 2F, "pickaxe", 0);
    /** LIME_SHULKER_BOX */
    public static final Block field_190982_dq = reg("lime_shulker_box", new BlockShulkerBox(EnumDyeColor.LIME), 2F, "pickaxe", 0);
    /** PINK_SHULKER_BOX */
    public static final Block field_190983_dr = reg("pink_shulker_box", new BlockShulkerBox(EnumDyeColor.PINK), 2F, "pickaxe", 0);
    /** GRAY_SHULKER_BOX */
    public static final Block field_190984_ds = reg("gray_shulker_box", new BlockShulkerBox(EnumDyeColor.GRAY), 2F, "pickaxe", 0);
    /** SILVER_SHULKER_BOX */
    public static final Block field_190985_dt = reg("silver_shulker_box", new BlockShulkerBox(EnumDyeColor.SILVER), 2F, "pickaxe", 0);
    /** CYAN_SHULKER_BOX */
    public static final Block field_190986_du = reg("cyan_shulker_box", new BlockShulkerBox(EnumDyeColor.CYAN), 2F, "pickaxe", 0);
    /** PURPLE_SHULKER_BOX */
    public static final Block field_190987_dv = reg("purple_shulker_box", new BlockShulkerBox(EnumDyeColor.PURPLE), 2F, "pickaxe", 0);
    /** BLUE_SHULKER_BOX */
    public static final Block field_190988_dw = reg("blue_shulker_box", new BlockShulkerBox(EnumDyeColor.BLUE), 2F, "pickaxe", 0);
    /** BROWN_SHULKER_BOX */
    public static final Block field_190989_dx = reg("brown_shulker_box", new BlockShulkerBox(EnumDyeColor.BROWN), 2F, "pickaxe", 0);
    /** GREEN_SHULKER_BOX */
    public static final Block field_190990_dy = reg("green_shulker_box", new BlockShulkerBox(EnumDyeColor.GREEN), 2F, "pickaxe", 0);
    /** RED_SHULKER_BOX */
    public static final Block field_190991_dz = reg("red_shulker_box", new BlockShulkerBox(EnumDyeColor.RED), 2F, "pickaxe", 0);
    /** CONCRETE */
    public static final Block field_192443_dR = reg("concrete", new Block(Material.field_151576_e), 1.8F, "pickaxe", 0);
    /** CONCRETE_POWDER */
    public static final Block field_192444_dS = reg("concrete_powder", new BlockConcretePowder(), 0.5F, "shovel", 0);

    /** STONE_BUTTON */
    public static final Block field_150430_aB = reg("stone_button", new BlockButton(), 0.5F);
    /** WOODEN_PRESSURE_PLATE */
    public static final Block field_150452_aw = reg("wooden_pressure_plate", new Block(Material.field_151575_d), 0.5F);
    /** PUMPKIN_STEM, which pumpkin seeds plant */
    public static final Block field_150393_bb = reg("pumpkin_stem", new BlockStem(field_150423_aK) {}, 0F);
    /** MELON_STEM, which melon seeds plant */
    public static final Block field_150394_bc = reg("melon_stem", new BlockStem(field_150440_ba) {}, 0F);

    /**
     * Only blocks passed through this get a sound type here. Vanilla gives many others their own,
     * such as metal for the iron, gold and diamond blocks.
     */
    private static <T extends Block> T sound(T block, SoundType sound) {
        block.func_149672_a(sound);
        return block;
    }

    /**
     * The translation key is set to the id, while vanilla often uses another key, such as
     * musicBlock for noteblock, pistonStickyBase for sticky_piston and goldenRail for golden_rail.
     */
    private static <T extends Block> T reg(String id, T block, float hardness) {
        block.func_149711_c(hardness);
        block.func_149663_c(id);
        block.setRegistryName("minecraft:" + id);
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }

    /**
     * Only calls through this overload set a resistance. Vanilla sets one for many more blocks:
     * 2000 for anvil and enchanting table, 1000 for ender chest, 10 for cobblestone, bricks and
     * the metal blocks, and bedrock's 6000000 for the end portal, its frame, the end gateway and
     * the structure block.
     */
    private static <T extends Block> T reg(String id, T block, float hardness, float resistance) {
        reg(id, block, hardness).func_149752_b(resistance);
        return block;
    }

    /**
     * With Forge, iron and lapis blocks need level 1 and gold, diamond and emerald blocks level 2;
     * here every one of these is registered at level 0.
     */
    private static <T extends Block> T reg(String id, T block, float hardness, String tool, int level) {
        reg(id, block, hardness).setHarvestLevel(tool, level);
        return block;
    }

    private static <T extends Block> T reg(String id, T block, float hardness, float resistance, String tool, int level) {
        reg(id, block, hardness, resistance).setHarvestLevel(tool, level);
        return block;
    }
}
