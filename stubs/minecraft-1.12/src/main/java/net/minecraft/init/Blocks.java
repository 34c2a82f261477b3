// Stand-in for Minecraft's Blocks: the vanilla blocks the mods name, registered under their ids with their kinds, materials, hardness and light.
package net.minecraft.init;

import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraft.item.EnumDyeColor;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Blocks {
    /** sticky_piston */
    public static final Block field_150320_F = register("sticky_piston", new Block(Material.field_76233_E));
    /** web */
    public static final Block field_150321_G = register("web", new BlockWeb().func_149711_c(4F));
    /** sandstone */
    public static final Block field_150322_A = register("sandstone", new Block(Material.field_151576_e).func_149711_c(0.8F));
    /** wool */
    public static final Block field_150325_L = register("wool", new BlockColored(Material.field_151580_n)).func_149711_c(0.8F).func_149672_a(SoundType.field_185854_g);
    /** yellow_flower */
    public static final Block field_150327_N = register("yellow_flower", new BlockBush() {});
    /** red_flower */
    public static final Block field_150328_O = register("red_flower", new BlockBush() {});
    /** tallgrass */
    public static final Block field_150329_H = register("tallgrass", new BlockTallGrass()).func_149672_a(SoundType.field_185850_c);
    /** deadbush */
    public static final Block field_150330_I = register("deadbush", new BlockBush() {});
    /** piston */
    public static final Block field_150331_J = register("piston", new Block(Material.field_76233_E));
    /** stone_slab */
    public static final Block field_150333_U = register("stone_slab", new Block(Material.field_151576_e));
    /** tnt */
    public static final Block field_150335_W = register("tnt", new BlockTNT());
    /** brick_block */
    public static final Block field_150336_V = register("brick_block", new Block(Material.field_151576_e));
    /** red_mushroom */
    public static final Block field_150337_Q = register("red_mushroom", new BlockMushroom() {});
    /** brown_mushroom */
    public static final Block field_150338_P = register("brown_mushroom", new BlockMushroom() {});
    /** iron_block */
    public static final Block field_150339_S = register("iron_block", new Block(Material.field_151573_f).func_149711_c(5F));
    /** gold_block */
    public static final Block field_150340_R = register("gold_block", new Block(Material.field_151573_f).func_149711_c(3F));
    /** mossy_cobblestone */
    public static final Block field_150341_Y = register("mossy_cobblestone", new Block(Material.field_151576_e).func_149711_c(2F));
    /** bookshelf */
    public static final Block field_150342_X = register("bookshelf", new Block(Material.field_151575_d).func_149711_c(1.5F));
    /** obsidian */
    public static final Block field_150343_Z = register("obsidian", new BlockObsidian().func_149711_c(50F)).func_149752_b(2000F);
    /** planks */
    public static final Block field_150344_f = register("planks", new BlockPlanks().func_149711_c(2F)).func_149752_b(5F).func_149672_a(SoundType.field_185848_a);
    /** sapling */
    public static final Block field_150345_g = register("sapling", new BlockSapling()).func_149672_a(SoundType.field_185850_c);
    /** dirt */
    public static final Block field_150346_d = register("dirt", new BlockDirt().func_149711_c(0.5F)).func_149672_a(SoundType.field_185849_b);
    /** cobblestone */
    public static final Block field_150347_e = register("cobblestone", new Block(Material.field_151576_e).func_149711_c(2F)).func_149752_b(10F);
    /** stone */
    public static final Block field_150348_b = register("stone", new BlockStone().func_149711_c(1.5F)).func_149752_b(10F);
    /** grass */
    public static final Block field_150349_c = register("grass", new BlockGrass().func_149711_c(0.6F));
    /** air */
    public static final Block field_150350_a = register("air", new BlockAir());
    /** gravel */
    public static final Block field_150351_n = register("gravel", new BlockGravel().func_149711_c(0.6F)).func_149672_a(SoundType.field_185849_b);
    /** gold_ore */
    public static final Block field_150352_o = register("gold_ore", new BlockOre().func_149711_c(3F));
    /** lava */
    public static final Block field_150353_l = register("lava", new BlockLiquid(Material.field_151587_i).func_149715_a(1.0F));
    /** sand */
    public static final Block field_150354_m = register("sand", new BlockSand().func_149711_c(0.5F)).func_149672_a(SoundType.field_185855_h);
    /** water */
    public static final Block field_150355_j = register("water", new BlockLiquid(Material.field_151586_h));
    /** flowing_lava */
    public static final Block field_150356_k = register("flowing_lava", new BlockLiquid(Material.field_151587_i).func_149715_a(1.0F));
    /** bedrock */
    public static final Block field_150357_h = register("bedrock", new Block(Material.field_151576_e).func_149711_c(-1F));
    /** flowing_water */
    public static final Block field_150358_i = register("flowing_water", new BlockLiquid(Material.field_151586_h));
    /** glass */
    public static final Block field_150359_w = register("glass", new Block(Material.field_151592_s).func_149711_c(0.3F)).func_149672_a(SoundType.field_185853_f);
    /** sponge */
    public static final Block field_150360_v = register("sponge", new Block(Material.field_151583_m)).func_149711_c(0.6F).func_149672_a(SoundType.field_185850_c);
    /** leaves2 */
    public static final Block field_150361_u = register("leaves2", new BlockOldLeaf().func_149711_c(0.2F));
    /** leaves */
    public static final Block field_150362_t = register("leaves", new BlockOldLeaf().func_149711_c(0.2F)).func_149672_a(SoundType.field_185850_c);
    /** log2 */
    public static final Block field_150363_s = register("log2", new BlockLog() {}.func_149711_c(2F)).func_149672_a(SoundType.field_185848_a);
    /** log */
    public static final Block field_150364_r = register("log", new BlockLog() {}.func_149711_c(2F)).func_149672_a(SoundType.field_185848_a);
    /** coal_ore */
    public static final Block field_150365_q = register("coal_ore", new BlockOre().func_149711_c(3F));
    /** iron_ore */
    public static final Block field_150366_p = register("iron_ore", new BlockOre().func_149711_c(3F));
    /** dispenser */
    public static final Block field_150367_z = register("dispenser", new BlockDispenser().func_149711_c(3.5F));
    /** lapis_block */
    public static final Block field_150368_y = register("lapis_block", new Block(Material.field_151573_f));
    /** lapis_ore */
    public static final Block field_150369_x = register("lapis_ore", new BlockOre());
    /** wooden_slab */
    public static final Block field_150376_bx = register("wooden_slab", new Block(Material.field_151575_d));
    /** end_stone */
    public static final Block field_150377_bs = register("end_stone", new Block(Material.field_151576_e).func_149711_c(3F));
    /** end_portal_frame */
    public static final Block field_150378_br = register("end_portal_frame", new Block(Material.field_151576_e).func_149711_c(-1F));
    /** dragon_egg */
    public static final Block field_150380_bt = register("dragon_egg", new Block(Material.field_151576_e));
    /** cauldron */
    public static final Block field_150383_bp = register("cauldron", new Block(Material.field_151573_f));
    /** end_portal */
    public static final Block field_150384_bq = register("end_portal", new Block(Material.field_151579_a).func_149711_c(-1F));
    /** nether_brick */
    public static final Block field_150385_bj = register("nether_brick", new Block(Material.field_151576_e));
    /** nether_wart */
    public static final Block field_150388_bm = register("nether_wart", new BlockNetherWart());
    /** mycelium */
    public static final Block field_150391_bh = register("mycelium", new Block(Material.field_151577_b).func_149711_c(0.6F));
    /** waterlily */
    public static final Block field_150392_bi = register("waterlily", new BlockLilyPad() {});
    /** vine */
    public static final Block field_150395_bd = register("vine", new BlockVine());
    /** stained_glass_pane */
    public static final Block field_150397_co = register("stained_glass_pane", new BlockColored(Material.field_151592_s));
    /** double_plant */
    public static final Block field_150398_cm = register("double_plant", new BlockDoublePlant());
    /** stained_glass */
    public static final Block field_150399_cn = register("stained_glass", new BlockColored(Material.field_151592_s));
    /** coal_block */
    public static final Block field_150402_ci = register("coal_block", new Block(Material.field_151576_e));
    /** packed_ice */
    public static final Block field_150403_cj = register("packed_ice", new Block(Material.field_151598_x).func_149711_c(0.5F));
    /** carpet */
    public static final Block field_150404_cg = register("carpet", new BlockColored(Material.field_151593_r)).func_149672_a(SoundType.field_185854_g);
    /** hardened_clay */
    public static final Block field_150405_ch = register("hardened_clay", new Block(Material.field_151576_e).func_149711_c(1.25F));
    /** stained_hardened_clay */
    public static final Block field_150406_ce = register("stained_hardened_clay", new BlockColored(Material.field_151576_e));
    /** hay_block */
    public static final Block field_150407_cf = register("hay_block", new Block(Material.field_151577_b).func_149711_c(0.5F));
    /** activator_rail */
    public static final Block field_150408_cc = register("activator_rail", new Block(Material.field_151594_q));
    /** glass_pane */
    public static final Block field_150410_aZ = register("glass_pane", new Block(Material.field_151592_s));
    /** iron_bars */
    public static final Block field_150411_aY = register("iron_bars", new Block(Material.field_151573_f));
    /** emerald_ore */
    public static final Block field_150412_bA = register("emerald_ore", new BlockOre());
    /** cake */
    public static final Block field_150414_aQ = register("cake", new BlockCake());
    /** stonebrick */
    public static final Block field_150417_aV = register("stonebrick", new Block(Material.field_151576_e).func_149711_c(1.5F));
    /** monster_egg */
    public static final Block field_150418_aU = register("monster_egg", new BlockSilverfish());
    /** red_mushroom_block */
    public static final Block field_150419_aX = register("red_mushroom_block", new BlockHugeMushroom(Material.field_151575_d, field_150337_Q));
    /** brown_mushroom_block */
    public static final Block field_150420_aW = register("brown_mushroom_block", new BlockHugeMushroom(Material.field_151575_d, field_150338_P));
    /** pumpkin */
    public static final Block field_150423_aK = register("pumpkin", new BlockPumpkin().func_149711_c(1F));
    /** netherrack */
    public static final Block field_150424_aL = register("netherrack", new Block(Material.field_151576_e).func_149711_c(0.4F));
    /** soul_sand */
    public static final Block field_150425_aM = register("soul_sand", new Block(Material.field_151595_p).func_149711_c(0.5F));
    /** glowstone */
    public static final Block field_150426_aN = register("glowstone", new Block(Material.field_151592_s).func_149715_a(1.0F));
    /** lit_pumpkin */
    public static final Block field_150428_aP = register("lit_pumpkin", new BlockPumpkin().func_149715_a(1.0F));
    /** redstone_torch */
    public static final Block field_150429_aA = register("redstone_torch", new BlockTorch().func_149715_a(0.5F));
    /** stone_button */
    public static final Block field_150430_aB = register("stone_button", new BlockButton());
    /** snow_layer */
    public static final Block field_150431_aC = register("snow_layer", new Block(Material.field_151597_y));
    /** ice */
    public static final Block field_150432_aD = register("ice", new BlockIce().func_149711_c(0.5F));
    /** snow */
    public static final Block field_150433_aE = register("snow", new Block(Material.field_151596_z).func_149711_c(0.2F));
    /** cactus */
    public static final Block field_150434_aF = register("cactus", new BlockCactus());
    /** clay */
    public static final Block field_150435_aG = register("clay", new Block(Material.field_151571_B).func_149711_c(0.6F));
    /** reeds */
    public static final Block field_150436_aH = register("reeds", new BlockReed());
    /** hopper */
    public static final Block field_150438_bZ = register("hopper", new Block(Material.field_151573_f));
    /** melon_block */
    public static final Block field_150440_ba = register("melon_block", new Block(Material.field_151572_C).func_149711_c(1F));
    /** trapped_chest */
    public static final Block field_150447_bR = register("trapped_chest", new BlockChest());
    /** quartz_ore */
    public static final Block field_150449_bY = register("quartz_ore", new BlockOre());
    /** redstone_ore */
    public static final Block field_150450_ax = register("redstone_ore", new BlockOre());
    /** redstone_block */
    public static final Block field_150451_bX = register("redstone_block", new Block(Material.field_151573_f));
    /** wooden_pressure_plate */
    public static final Block field_150452_aw = register("wooden_pressure_plate", new Block(Material.field_151575_d));
    /** stone_pressure_plate */
    public static final Block field_150456_au = register("stone_pressure_plate", new Block(Material.field_151576_e));
    /** farmland */
    public static final Block field_150458_ak = register("farmland", new Block(Material.field_151578_c).func_149711_c(0.6F));
    /** carrots */
    public static final Block field_150459_bM = register("carrots", new BlockCrops() {});
    /** beacon */
    public static final Block field_150461_bJ = register("beacon", new Block(Material.field_151592_s).func_149715_a(1.0F));
    /** wheat */
    public static final Block field_150464_aj = register("wheat", new BlockCrops() {});
    /** skull */
    public static final Block field_150465_bP = register("skull", new BlockSkull());
    /** anvil */
    public static final Block field_150467_bQ = register("anvil", new Block(Material.field_151574_g).func_149711_c(5F));
    /** ladder */
    public static final Block field_150468_ap = register("ladder", new Block(Material.field_151594_q));
    /** potatoes */
    public static final Block field_150469_bN = register("potatoes", new BlockCrops() {});
    /** wooden_button */
    public static final Block field_150471_bO = register("wooden_button", new BlockButton());
    /** mob_spawner */
    public static final Block field_150474_ac = register("mob_spawner", new BlockMobSpawner().func_149711_c(5F));
    /** emerald_block */
    public static final Block field_150475_bE = register("emerald_block", new Block(Material.field_151573_f));
    /** ender_chest */
    public static final Block field_150477_bB = register("ender_chest", new Block(Material.field_151576_e));
    /** torch */
    public static final Block field_150478_aa = register("torch", new BlockTorch().func_149715_a(0.9375F));
    /** tripwire_hook */
    public static final Block field_150479_bC = register("tripwire_hook", new Block(Material.field_151594_q));
    /** fire */
    public static final Block field_150480_ab = register("fire", new Block(Material.field_151581_o).func_149715_a(1.0F));
    /** diamond_ore */
    public static final Block field_150482_ag = register("diamond_ore", new BlockOre().func_149711_c(3F));
    /** diamond_block */
    public static final Block field_150484_ah = register("diamond_block", new Block(Material.field_151573_f).func_149711_c(5F));
    /** chest */
    public static final Block field_150486_ae = register("chest", new BlockChest().func_149711_c(2.5F));
    /** red_sandstone */
    public static final Block field_180395_cM = register("red_sandstone", new Block(Material.field_151576_e));
    /** prismarine */
    public static final Block field_180397_cI = register("prismarine", new Block(Material.field_151576_e));
    /** slime_block */
    public static final Block field_180399_cE = register("slime_block", new Block(Material.field_151571_B)).func_149711_c(0F).func_149672_a(SoundType.field_185859_l);
    /** barrier */
    public static final Block field_180401_cv = register("barrier", new Block(Material.field_151576_e).func_149711_c(-1F));
    /** end_rod */
    public static final Block field_185764_cQ = register("end_rod", new Block(Material.field_151594_q).func_149715_a(0.9375F));
    /** chorus_flower */
    public static final Block field_185766_cS = register("chorus_flower", new Block(Material.field_151585_k));
    /** beetroots */
    public static final Block field_185773_cZ = register("beetroots", new BlockCrops() {});
    /** grass_path */
    public static final Block field_185774_da = register("grass_path", new Block(Material.field_151578_c).func_149711_c(0.65F));
    /** end_gateway */
    public static final Block field_185775_db = register("end_gateway", new Block(Material.field_151579_a).func_149711_c(-1F));
    /** frosted_ice */
    public static final Block field_185778_de = register("frosted_ice", new BlockIce());
    /** structure_block */
    public static final Block field_185779_df = register("structure_block", new Block(Material.field_151573_f).func_149711_c(-1F));
    /** magma */
    public static final Block field_189877_df = register("magma", new Block(Material.field_151576_e).func_149715_a(0.2F));
    /** bone_block */
    public static final Block field_189880_di = register("bone_block", new Block(Material.field_151576_e));
    /** structure_void */
    public static final Block field_189881_dj = register("structure_void", new Block(Material.field_151579_a).func_149711_c(0F));
    /** black_shulker_box */
    public static final Block field_190975_dA = register("black_shulker_box", new BlockShulkerBox(EnumDyeColor.BLACK));
    /** white_shulker_box */
    public static final Block field_190977_dl = register("white_shulker_box", new BlockShulkerBox(EnumDyeColor.WHITE));
    /** yellow_shulker_box */
    public static final Block field_190981_dp = register("yellow_shulker_box", new BlockShulkerBox(EnumDyeColor.YELLOW));
    /** lime_shulker_box */
    public static final Block field_190982_dq = register("lime_shulker_box", new BlockShulkerBox(EnumDyeColor.LIME));
    /** pink_shulker_box */
    public static final Block field_190983_dr = register("pink_shulker_box", new BlockShulkerBox(EnumDyeColor.PINK));
    /** gray_shulker_box */
    public static final Block field_190984_ds = register("gray_shulker_box", new BlockShulkerBox(EnumDyeColor.GRAY));
    /** silver_shulker_box */
    public static final Block field_190985_dt = register("silver_shulker_box", new BlockShulkerBox(EnumDyeColor.SILVER));
    /** brown_shulker_box */
    public static final Block field_190989_dx = register("brown_shulker_box", new BlockShulkerBox(EnumDyeColor.BROWN));
    /** green_shulker_box */
    public static final Block field_190990_dy = register("green_shulker_box", new BlockShulkerBox(EnumDyeColor.GREEN));
    /** concrete */
    public static final Block field_192443_dR = register("concrete", new BlockColored(Material.field_151576_e));
    /** concrete_powder */
    public static final Block field_192444_dS = register("concrete_powder", new BlockColored(Material.field_151595_p));

    private static Block register(String id, Block block) {
        block.setRegistryName("minecraft", id);
        block.func_149663_c(id);
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }
}
