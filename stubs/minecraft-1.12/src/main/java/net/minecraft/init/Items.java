// Stand-in for Minecraft's Items: the vanilla items that the mods name, registered under their ids, after the item form of each vanilla block.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemFishFood;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemPotion;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items {
    static {
        block("brown_mushroom", Blocks.field_150338_P);
        block("red_mushroom", Blocks.field_150337_Q);
        block("stone", Blocks.field_150348_b);
        block("activator_rail", Blocks.field_150408_cc);
        block("bedrock", Blocks.field_150357_h);
        block("barrier", Blocks.field_180401_cv);
        block("bone_block", Blocks.field_189880_di);
        block("brown_mushroom_block", Blocks.field_150420_aW);
        block("cactus", Blocks.field_150434_aF);
        block("carpet", Blocks.field_150404_cg);
        block("cauldron", Blocks.field_150383_bp);
        block("chest", Blocks.field_150486_ae);
        block("clay", Blocks.field_150435_aG);
        block("coal_block", Blocks.field_150402_ci);
        block("cobblestone", Blocks.field_150347_e);
        block("deadbush", Blocks.field_150330_I);
        block("dirt", Blocks.field_150346_d);
        block("double_plant", Blocks.field_150398_cm);
        block("end_stone", Blocks.field_150377_bs);
        block("farmland", Blocks.field_150458_ak);
        block("glass", Blocks.field_150359_w);
        block("glass_pane", Blocks.field_150410_aZ);
        block("glowstone", Blocks.field_150426_aN);
        block("gold_block", Blocks.field_150340_R);
        block("grass", Blocks.field_150349_c);
        block("gravel", Blocks.field_150351_n);
        block("hardened_clay", Blocks.field_150405_ch);
        block("hay_block", Blocks.field_150407_cf);
        block("ice", Blocks.field_150432_aD);
        block("iron_block", Blocks.field_150339_S);
        block("lapis_block", Blocks.field_150368_y);
        block("leaves", Blocks.field_150362_t);
        block("lit_pumpkin", Blocks.field_150428_aP);
        block("log", Blocks.field_150364_r);
        block("log2", Blocks.field_150363_s);
        block("magma", Blocks.field_189877_df);
        block("melon_block", Blocks.field_150440_ba);
        block("mossy_cobblestone", Blocks.field_150341_Y);
        block("mycelium", Blocks.field_150391_bh);
        block("netherrack", Blocks.field_150424_aL);
        block("obsidian", Blocks.field_150343_Z);
        block("packed_ice", Blocks.field_150403_cj);
        block("piston", Blocks.field_150331_J);
        block("planks", Blocks.field_150344_f);
        block("prismarine", Blocks.field_180397_cI);
        block("pumpkin", Blocks.field_150423_aK);
        block("quartz_ore", Blocks.field_150449_bY);
        block("redstone_block", Blocks.field_150451_bX);
        block("redstone_torch", Blocks.field_150429_aA);
        block("red_flower", Blocks.field_150328_O);
        block("red_mushroom_block", Blocks.field_150419_aX);
        block("sand", Blocks.field_150354_m);
        block("sandstone", Blocks.field_150322_A);
        block("sapling", Blocks.field_150345_g);
        block("slime_block", Blocks.field_180399_cE);
        block("snow", Blocks.field_150433_aE);
        block("snow_layer", Blocks.field_150431_aC);
        block("soul_sand", Blocks.field_150425_aM);
        block("sponge", Blocks.field_150360_v);
        block("stained_glass", Blocks.field_150399_cn);
        block("stained_glass_pane", Blocks.field_150397_co);
        block("stained_hardened_clay", Blocks.field_150406_ce);
        block("sticky_piston", Blocks.field_150320_F);
        block("stone_pressure_plate", Blocks.field_150456_au);
        block("tallgrass", Blocks.field_150329_H);
        block("torch", Blocks.field_150478_aa);
        block("vine", Blocks.field_150395_bd);
        block("waterlily", Blocks.field_150392_bi);
        block("web", Blocks.field_150321_G);
        block("wooden_button", Blocks.field_150471_bO);
        block("wool", Blocks.field_150325_L);
        block("yellow_flower", Blocks.field_150327_N);
        block("brown_shulker_box", Blocks.field_190989_dx);
        block("gray_shulker_box", Blocks.field_190984_ds);
    }

    /** BUCKET */
    public static final Item field_151133_ar = register("bucket", new Item());
    /** APPLE */
    public static final Item field_151034_e = register("apple", new ItemFood(4, 0.3F, false));
    /** ARROW */
    public static final Item field_151032_g = register("arrow", new Item());
    /** BAKED_POTATO */
    public static final Item field_151168_bH = register("baked_potato", new ItemFood(5, 0.6F, false));
    /** BED */
    public static final Item field_151104_aV = register("bed", new Item());
    /** BEEF */
    public static final Item field_151082_bd = register("beef", new ItemFood(3, 0.3F, true));
    /** BEETROOT */
    public static final Item field_185164_cV = register("beetroot", new ItemFood(1, 0.6F, false));
    /** BEETROOT_SEEDS */
    public static final Item field_185163_cU = register("beetroot_seeds", new Item());
    /** BLAZE_POWDER */
    public static final Item field_151065_br = register("blaze_powder", new Item());
    /** BLAZE_ROD */
    public static final Item field_151072_bj = register("blaze_rod", new Item());
    /** BOAT */
    public static final Item field_151124_az = register("boat", new Item());
    /** BONE */
    public static final Item field_151103_aS = register("bone", new Item());
    /** BOOK */
    public static final Item field_151122_aG = register("book", new Item());
    /** BOW */
    public static final Item field_151031_f = register("bow", new Item());
    /** BOWL */
    public static final Item field_151054_z = register("bowl", new Item());
    /** BREAD */
    public static final Item field_151025_P = register("bread", new ItemFood(5, 0.6F, false));
    /** BRICK */
    public static final Item field_151118_aC = register("brick", new Item());
    /** CAKE */
    public static final Item field_151105_aU = register("cake", new Item());
    /** CARROT */
    public static final Item field_151172_bF = register("carrot", new ItemFood(3, 0.6F, false));
    /** CLAY_BALL */
    public static final Item field_151119_aD = register("clay_ball", new Item());
    /** CHICKEN */
    public static final Item field_151076_bf = register("chicken", new ItemFood(2, 0.3F, true));
    /** CHORUS_FRUIT */
    public static final Item field_185161_cS = register("chorus_fruit", new ItemFood(4, 0.3F, false));
    /** COAL */
    public static final Item field_151044_h = register("coal", new Item()).func_77627_a(true);
    /** COOKED_BEEF */
    public static final Item field_151083_be = register("cooked_beef", new ItemFood(8, 0.8F, true));
    /** COOKED_CHICKEN */
    public static final Item field_151077_bg = register("cooked_chicken", new ItemFood(6, 0.6F, true));
    /** COOKED_FISH */
    public static final Item field_179566_aV = register("cooked_fish", new ItemFishFood(true));
    /** COOKED_MUTTON */
    public static final Item field_179557_bn = register("cooked_mutton", new ItemFood(6, 0.8F, true));
    /** COOKED_PORKCHOP */
    public static final Item field_151157_am = register("cooked_porkchop", new ItemFood(8, 0.8F, true));
    /** COOKED_RABBIT */
    public static final Item field_179559_bp = register("cooked_rabbit", new ItemFood(5, 0.6F, true));
    /** COOKIE */
    public static final Item field_151106_aX = register("cookie", new ItemFood(2, 0.1F, false));
    /** DIAMOND */
    public static final Item field_151045_i = register("diamond", new Item());
    /** DIAMOND_AXE */
    public static final Item field_151056_x = register("diamond_axe", new Item());
    /** DIAMOND_HORSE_ARMOR */
    public static final Item field_151125_bZ = register("diamond_horse_armor", new Item());
    /** DIAMOND_PICKAXE */
    public static final Item field_151046_w = register("diamond_pickaxe", new Item());
    /** DIAMOND_SHOVEL */
    public static final Item field_151047_v = register("diamond_shovel", new Item());
    /** DIAMOND_SWORD */
    public static final Item field_151048_u = register("diamond_sword", new Item());
    /** DYE */
    public static final Item field_151100_aR = register("dye", new Item()).func_77627_a(true);
    /** EGG */
    public static final Item field_151110_aK = register("egg", new Item());
    /** ENCHANTED_BOOK */
    public static final ItemEnchantedBook field_151134_bR = register("enchanted_book", new ItemEnchantedBook());
    /** ENDER_EYE */
    public static final Item field_151061_bv = register("ender_eye", new Item());
    /** EMERALD */
    public static final Item field_151166_bC = register("emerald", new Item());
    /** ENDER_PEARL */
    public static final Item field_151079_bi = register("ender_pearl", new Item());
    /** EXPERIENCE_BOTTLE */
    public static final Item field_151062_by = register("experience_bottle", new Item());
    /** FERMENTED_SPIDER_EYE */
    public static final Item field_151071_bq = register("fermented_spider_eye", new Item());
    /** FEATHER */
    public static final Item field_151008_G = register("feather", new Item());
    /** FISH */
    public static final Item field_151115_aP = register("fish", new ItemFishFood(false));
    /** FISHING_ROD */
    public static final Item field_151112_aM = register("fishing_rod", new Item());
    /** FLINT */
    public static final Item field_151145_ak = register("flint", new Item());
    /** GHAST_TEAR */
    public static final Item field_151073_bk = register("ghast_tear", new Item());
    /** GLASS_BOTTLE */
    public static final Item field_151069_bo = register("glass_bottle", new Item());
    /** GLOWSTONE_DUST */
    public static final Item field_151114_aO = register("glowstone_dust", new Item());
    /** GOLDEN_APPLE */
    public static final Item field_151153_ao = register("golden_apple", new Item()).func_77627_a(true);
    /** GOLDEN_CARROT */
    public static final Item field_151150_bK = register("golden_carrot", new ItemFood(6, 1.2F, false));
    /** GOLDEN_HORSE_ARMOR */
    public static final Item field_151136_bY = register("golden_horse_armor", new Item());
    /** GOLD_INGOT */
    public static final Item field_151043_k = register("gold_ingot", new Item());
    /** GOLD_NUGGET */
    public static final Item field_151074_bl = register("gold_nugget", new Item());
    /** GUNPOWDER */
    public static final Item field_151016_H = register("gunpowder", new Item());
    /** IRON_AXE */
    public static final Item field_151036_c = register("iron_axe", new Item());
    /** IRON_HELMET */
    public static final Item field_151028_Y = register("iron_helmet", new Item());
    /** IRON_HORSE_ARMOR */
    public static final Item field_151138_bX = register("iron_horse_armor", new Item());
    /** IRON_INGOT */
    public static final Item field_151042_j = register("iron_ingot", new Item());
    /** IRON_PICKAXE */
    public static final Item field_151035_b = register("iron_pickaxe", new Item());
    /** IRON_SHOVEL */
    public static final Item field_151037_a = register("iron_shovel", new Item());
    /** IRON_SWORD */
    public static final Item field_151040_l = register("iron_sword", new Item());
    /** LAVA_BUCKET */
    public static final Item field_151129_at = register("lava_bucket", new Item()).func_77642_a(field_151133_ar);
    /** LEATHER */
    public static final Item field_151116_aA = register("leather", new Item());
    /** LEATHER_BOOTS */
    public static final Item field_151021_T = register("leather_boots", new Item());
    /** LEAD */
    public static final Item field_151058_ca = register("lead", new Item());
    /** MAGMA_CREAM */
    public static final Item field_151064_bs = register("magma_cream", new Item());
    /** MELON */
    public static final Item field_151127_ba = register("melon", new ItemFood(2, 0.3F, false));
    /** MELON_SEEDS */
    public static final Item field_151081_bc = register("melon_seeds", new Item());
    /** MILK_BUCKET */
    public static final Item field_151117_aB = register("milk_bucket", new Item()).func_77642_a(field_151133_ar);
    /** MINECART */
    public static final Item field_151143_au = register("minecart", new Item());
    /** MUSHROOM_STEW */
    public static final Item field_151009_A = register("mushroom_stew", new Item());
    /** MUTTON */
    public static final Item field_179561_bm = register("mutton", new ItemFood(2, 0.3F, true));
    /** NAME_TAG */
    public static final Item field_151057_cb = register("name_tag", new Item());
    /** NETHER_WART */
    public static final Item field_151075_bm = register("nether_wart", new Item());
    /** PAPER */
    public static final Item field_151121_aF = register("paper", new Item());
    /** PRISMARINE_SHARD */
    public static final Item field_179562_cC = register("prismarine_shard", new Item());
    /** POISONOUS_POTATO */
    public static final Item field_151170_bI = register("poisonous_potato", new ItemFood(2, 0.3F, false));
    /** PORKCHOP */
    public static final Item field_151147_al = register("porkchop", new ItemFood(3, 0.3F, true));
    /** POTATO */
    public static final Item field_151174_bG = register("potato", new ItemFood(1, 0.3F, false));
    /** SPLASH_POTION */
    public static final ItemPotion field_185155_bH = register("splash_potion", new ItemPotion());
    /** POTION */
    public static final ItemPotion field_151068_bn = register("potion", new ItemPotion());
    /** PUMPKIN_PIE */
    public static final Item field_151158_bO = register("pumpkin_pie", new ItemFood(8, 0.3F, false));
    /** PUMPKIN_SEEDS */
    public static final Item field_151080_bb = register("pumpkin_seeds", new Item());
    /** QUARTZ */
    public static final Item field_151128_bU = register("quartz", new Item());
    /** RABBIT */
    public static final Item field_179558_bo = register("rabbit", new ItemFood(3, 0.3F, true));
    /** RABBIT_HIDE */
    public static final Item field_179555_bs = register("rabbit_hide", new Item());
    /** RABBIT_STEW */
    public static final Item field_179560_bq = register("rabbit_stew", new Item());
    /** REDSTONE */
    public static final Item field_151137_ax = register("redstone", new Item());
    /** REEDS */
    public static final Item field_151120_aE = register("reeds", new Item());
    /** ROTTEN_FLESH */
    public static final Item field_151078_bh = register("rotten_flesh", new ItemFood(4, 0.1F, true));
    /** SADDLE */
    public static final Item field_151141_av = register("saddle", new Item());
    /** SHEARS */
    public static final Item field_151097_aZ = register("shears", new Item());
    /** SHULKER_SHELL */
    public static final Item field_190930_cZ = register("shulker_shell", new Item());
    /** SKULL */
    public static final Item field_151144_bL = register("skull", new Item()).func_77627_a(true);
    /** SLIME_BALL */
    public static final Item field_151123_aH = register("slime_ball", new Item());
    /** SPIDER_EYE */
    public static final Item field_151070_bp = register("spider_eye", new ItemFood(2, 0.8F, false));
    /** STONE_SWORD */
    public static final Item field_151052_q = register("stone_sword", new Item());
    /** STICK */
    public static final Item field_151055_y = register("stick", new Item());
    /** STRING */
    public static final Item field_151007_F = register("string", new Item());
    /** SUGAR */
    public static final Item field_151102_aT = register("sugar", new Item());
    /** WATER_BUCKET */
    public static final Item field_151131_as = register("water_bucket", new Item()).func_77642_a(field_151133_ar);
    /** WHEAT */
    public static final Item field_151015_O = register("wheat", new Item());
    /** WHEAT_SEEDS */
    public static final Item field_151014_N = register("wheat_seeds", new Item());
    /** WRITABLE_BOOK */
    public static final Item field_151099_bA = register("writable_book", new Item());

    private static <T extends Item> T register(String id, T item) {
        item.func_77655_b(id);
        ForgeRegistries.ITEMS.register(item.setRegistryName("minecraft", id));
        return item;
    }

    private static void block(String id, Block block) {
        register(id, new ItemBlock(block));
    }
}
