// Stand-in for Minecraft's Blocks: the vanilla blocks that the mods name, registered under their ids.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockGravel;
import net.minecraft.block.BlockHugeMushroom;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Blocks {
    /** AIR */
    public static final Block field_150350_a = register("air", new Block(Material.field_151579_a));
    /** BROWN_MUSHROOM */
    public static final Block field_150338_P = register("brown_mushroom", new BlockBush());
    /** RED_MUSHROOM */
    public static final Block field_150337_Q = register("red_mushroom", new BlockBush());
    /** STONE */
    public static final Block field_150348_b = register("stone", new Block(Material.field_151576_e)).func_149711_c(1.5F).func_149752_b(10F);
    /** ACTIVATOR_RAIL */
    public static final Block field_150408_cc = register("activator_rail", new BlockBush());
    /** BEDROCK */
    public static final Block field_150357_h = register("bedrock", new Block(Material.field_151576_e));
    /** BARRIER */
    public static final Block field_180401_cv = register("barrier", new Block(Material.field_151576_e));
    /** BONE_BLOCK */
    public static final Block field_189880_di = register("bone_block", new Block(Material.field_151576_e));
    /** BROWN_MUSHROOM_BLOCK */
    public static final Block field_150420_aW = register("brown_mushroom_block", new BlockHugeMushroom(Material.field_151575_d, field_150338_P));
    /** CACTUS */
    public static final Block field_150434_aF = register("cactus", new Block(Material.field_151570_A));
    /** CARROTS */
    public static final Block field_150459_bM = register("carrots", new BlockBush());
    /** CARPET */
    public static final Block field_150404_cg = register("carpet", new Block(Material.field_151580_n)).func_149672_a(SoundType.field_185854_g);
    /** CAULDRON */
    public static final Block field_150383_bp = register("cauldron", new Block(Material.field_151573_f));
    /** CHEST */
    public static final Block field_150486_ae = register("chest", new Block(Material.field_151575_d));
    /** CLAY */
    public static final Block field_150435_aG = register("clay", new Block(Material.field_151571_B));
    /** COAL_BLOCK */
    public static final Block field_150402_ci = register("coal_block", new Block(Material.field_151576_e));
    /** COBBLESTONE */
    public static final Block field_150347_e = register("cobblestone", new Block(Material.field_151576_e)).func_149711_c(2F).func_149752_b(10F);
    /** DEADBUSH */
    public static final Block field_150330_I = register("deadbush", new BlockBush());
    /** DIRT */
    public static final Block field_150346_d = register("dirt", new Block(Material.field_151578_c)).func_149711_c(0.5F).func_149672_a(SoundType.field_185849_b);
    /** DOUBLE_PLANT */
    public static final Block field_150398_cm = register("double_plant", new BlockBush());
    /** END_STONE */
    public static final Block field_150377_bs = register("end_stone", new Block(Material.field_151576_e));
    /** FARMLAND */
    public static final Block field_150458_ak = register("farmland", new Block(Material.field_151578_c));
    /** FLOWING_LAVA */
    public static final Block field_150356_k = register("flowing_lava", new Block(Material.field_151587_i));
    /** FLOWING_WATER */
    public static final Block field_150358_i = register("flowing_water", new Block(Material.field_151586_h));
    /** GLASS */
    public static final Block field_150359_w = register("glass", new Block(Material.field_151592_s)).func_149711_c(0.3F).func_149672_a(SoundType.field_185853_f);
    /** GLASS_PANE */
    public static final Block field_150410_aZ = register("glass_pane", new Block(Material.field_151592_s));
    /** GLOWSTONE */
    public static final Block field_150426_aN = register("glowstone", new Block(Material.field_151576_e));
    /** GOLD_BLOCK */
    public static final Block field_150340_R = register("gold_block", new Block(Material.field_151573_f));
    /** GRASS */
    public static final Block field_150349_c = register("grass", new Block(Material.field_151577_b));
    /** GRAVEL */
    public static final Block field_150351_n = register("gravel", new BlockGravel()).func_149711_c(0.6F).func_149672_a(SoundType.field_185849_b);
    /** HARDENED_CLAY */
    public static final Block field_150405_ch = register("hardened_clay", new Block(Material.field_151576_e));
    /** HAY_BLOCK */
    public static final Block field_150407_cf = register("hay_block", new Block(Material.field_151577_b));
    /** ICE */
    public static final Block field_150432_aD = register("ice", new Block(Material.field_151588_w));
    /** IRON_BLOCK */
    public static final Block field_150339_S = register("iron_block", new Block(Material.field_151573_f));
    /** LAPIS_BLOCK */
    public static final Block field_150368_y = register("lapis_block", new Block(Material.field_151576_e));
    /** LAVA */
    public static final Block field_150353_l = register("lava", new Block(Material.field_151587_i));
    /** LEAVES */
    public static final Block field_150362_t = register("leaves", new Block(Material.field_151584_j)).func_149672_a(SoundType.field_185850_c);
    /** LIT_PUMPKIN */
    public static final Block field_150428_aP = register("lit_pumpkin", new Block(Material.field_151572_C));
    /** LOG */
    public static final Block field_150364_r = register("log", new Block(Material.field_151575_d)).func_149672_a(SoundType.field_185848_a);
    /** LOG2 */
    public static final Block field_150363_s = register("log2", new Block(Material.field_151575_d)).func_149672_a(SoundType.field_185848_a);
    /** MAGMA */
    public static final Block field_189877_df = register("magma", new Block(Material.field_151576_e));
    /** MELON_BLOCK */
    public static final Block field_150440_ba = register("melon_block", new Block(Material.field_151572_C)).func_149711_c(1F);
    /** MOSSY_COBBLESTONE */
    public static final Block field_150341_Y = register("mossy_cobblestone", new Block(Material.field_151576_e));
    /** MYCELIUM */
    public static final Block field_150391_bh = register("mycelium", new Block(Material.field_151577_b));
    /** NETHER_WART */
    public static final Block field_150388_bm = register("nether_wart", new BlockBush());
    /** NETHERRACK */
    public static final Block field_150424_aL = register("netherrack", new Block(Material.field_151576_e));
    /** OBSIDIAN */
    public static final Block field_150343_Z = register("obsidian", new Block(Material.field_151576_e)).func_149711_c(50F).func_149752_b(2000F);
    /** PACKED_ICE */
    public static final Block field_150403_cj = register("packed_ice", new Block(Material.field_151588_w));
    /** PISTON */
    public static final Block field_150331_J = register("piston", new Block(Material.field_151576_e));
    /** PLANKS */
    public static final Block field_150344_f = register("planks", new Block(Material.field_151575_d)).func_149711_c(2F).func_149752_b(5F).func_149672_a(SoundType.field_185848_a);
    /** POTATOES */
    public static final Block field_150469_bN = register("potatoes", new BlockBush());
    /** PRISMARINE */
    public static final Block field_180397_cI = register("prismarine", new Block(Material.field_151576_e));
    /** PUMPKIN */
    public static final Block field_150423_aK = register("pumpkin", new Block(Material.field_151572_C)).func_149711_c(1F);
    /** QUARTZ_ORE */
    public static final Block field_150449_bY = register("quartz_ore", new Block(Material.field_151576_e));
    /** REDSTONE_BLOCK */
    public static final Block field_150451_bX = register("redstone_block", new Block(Material.field_151576_e));
    /** REDSTONE_TORCH */
    public static final Block field_150429_aA = register("redstone_torch", new BlockBush());
    /** RED_FLOWER */
    public static final Block field_150328_O = register("red_flower", new BlockBush());
    /** RED_MUSHROOM_BLOCK */
    public static final Block field_150419_aX = register("red_mushroom_block", new BlockHugeMushroom(Material.field_151575_d, field_150337_Q));
    /** REEDS */
    public static final Block field_150436_aH = register("reeds", new BlockBush());
    /** SAND */
    public static final Block field_150354_m = register("sand", new Block(Material.field_151595_p)).func_149711_c(0.5F).func_149672_a(SoundType.field_185855_h);
    /** SANDSTONE */
    public static final Block field_150322_A = register("sandstone", new Block(Material.field_151576_e));
    /** SAPLING */
    public static final Block field_150345_g = register("sapling", new BlockSapling()).func_149672_a(SoundType.field_185850_c);
    /** SLIME_BLOCK */
    public static final Block field_180399_cE = register("slime_block", new Block(Material.field_151571_B)).func_149711_c(0F).func_149672_a(SoundType.field_185859_l);
    /** SNOW */
    public static final Block field_150433_aE = register("snow", new Block(Material.field_151597_y));
    /** SNOW_LAYER */
    public static final Block field_150431_aC = register("snow_layer", new Block(Material.field_151597_y));
    /** SOUL_SAND */
    public static final Block field_150425_aM = register("soul_sand", new Block(Material.field_151576_e));
    /** SPONGE */
    public static final Block field_150360_v = register("sponge", new Block(Material.field_151583_m)).func_149711_c(0.6F).func_149672_a(SoundType.field_185850_c);
    /** STAINED_GLASS */
    public static final Block field_150399_cn = register("stained_glass", new Block(Material.field_151592_s));
    /** STAINED_GLASS_PANE */
    public static final Block field_150397_co = register("stained_glass_pane", new Block(Material.field_151592_s));
    /** STAINED_HARDENED_CLAY */
    public static final Block field_150406_ce = register("stained_hardened_clay", new Block(Material.field_151576_e));
    /** STICKY_PISTON */
    public static final Block field_150320_F = register("sticky_piston", new Block(Material.field_151576_e));
    /** STONE_PRESSURE_PLATE */
    public static final Block field_150456_au = register("stone_pressure_plate", new Block(Material.field_151576_e));
    /** TALLGRASS */
    public static final Block field_150329_H = register("tallgrass", new BlockBush()).func_149672_a(SoundType.field_185850_c);
    /** TORCH */
    public static final Block field_150478_aa = register("torch", new BlockBush());
    /** VINE */
    public static final Block field_150395_bd = register("vine", new Block(Material.field_151582_l));
    /** WATER */
    public static final Block field_150355_j = register("water", new Block(Material.field_151586_h));
    /** WATERLILY */
    public static final Block field_150392_bi = register("waterlily", new BlockBush());
    /** WEB */
    public static final Block field_150321_G = register("web", new Block(Material.field_151569_G));
    /** WHEAT */
    public static final Block field_150464_aj = register("wheat", new BlockBush());
    /** WOODEN_BUTTON */
    public static final Block field_150471_bO = register("wooden_button", new Block(Material.field_151594_q));
    /** WOOL */
    public static final Block field_150325_L = register("wool", new Block(Material.field_151580_n)).func_149711_c(0.8F).func_149672_a(SoundType.field_185854_g);
    /** YELLOW_FLOWER */
    public static final Block field_150327_N = register("yellow_flower", new BlockBush());
    /** BROWN_SHULKER_BOX */
    public static final Block field_190989_dx = register("brown_shulker_box", new Block(Material.field_151576_e));
    /** GRAY_SHULKER_BOX */
    public static final Block field_190984_ds = register("gray_shulker_box", new Block(Material.field_151576_e));

    private static Block register(String id, Block block) {
        block.func_149663_c(id);
        ForgeRegistries.BLOCKS.register(block.setRegistryName("minecraft", id));
        return block;
    }
}
