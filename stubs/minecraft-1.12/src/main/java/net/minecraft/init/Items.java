// Stand-in for Minecraft's Items: the vanilla items the mods name, registered under their ids; every vanilla block without an item of its own id gets an ItemBlock first.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items {
    /** Blocks that have no item, or whose item has another kind and comes below. */
    private static final java.util.Set<String> NO_BLOCK_ITEM = new java.util.HashSet<>(java.util.Arrays.asList("air", "water", "flowing_water", "lava", "flowing_lava",
            "fire", "wheat", "carrots", "potatoes", "beetroots", "end_portal", "end_gateway", "frosted_ice", "nether_wart", "bed", "cake", "reeds", "melon", "skull"));

    static {
        for (Block block : ForgeRegistries.BLOCKS.getValues()) {
            ResourceLocation id = block.getRegistryName();
            if (id.func_110624_b().equals("minecraft") && !NO_BLOCK_ITEM.contains(id.func_110623_a()))
                ForgeRegistries.ITEMS.register(new ItemBlock(block).func_77655_b(id.func_110623_a()).setRegistryName(id));
        }
    }

    /** golden_pickaxe */
    public static final Item field_151005_D = register("golden_pickaxe", new ItemPickaxe(Item.ToolMaterial.GOLD) {});
    /** golden_axe */
    public static final Item field_151006_E = register("golden_axe", new ItemAxe(Item.ToolMaterial.GOLD) {});
    /** string */
    public static final Item field_151007_F = register("string", new Item());
    /** feather */
    public static final Item field_151008_G = register("feather", new Item());
    /** mushroom_stew */
    public static final Item field_151009_A = register("mushroom_stew", new ItemFood(6, 0.6F, false).func_77625_d(1));
    /** golden_sword */
    public static final Item field_151010_B = register("golden_sword", new ItemSword(Item.ToolMaterial.GOLD));
    /** golden_shovel */
    public static final Item field_151011_C = register("golden_shovel", new ItemTool(1.5F, -3.0F, Item.ToolMaterial.GOLD, java.util.Collections.emptySet()) {});
    /** diamond_hoe */
    public static final Item field_151012_L = register("diamond_hoe", new ItemHoe(Item.ToolMaterial.DIAMOND));
    /** golden_hoe */
    public static final Item field_151013_M = register("golden_hoe", new ItemHoe(Item.ToolMaterial.GOLD));
    /** wheat_seeds */
    public static final Item field_151014_N = register("wheat_seeds", new ItemSeeds(Blocks.field_150464_aj, Blocks.field_150458_ak));
    /** wheat */
    public static final Item field_151015_O = register("wheat", new Item());
    /** gunpowder */
    public static final Item field_151016_H = register("gunpowder", new Item());
    /** wooden_hoe */
    public static final Item field_151017_I = register("wooden_hoe", new ItemHoe(Item.ToolMaterial.WOOD));
    /** iron_hoe */
    public static final Item field_151019_K = register("iron_hoe", new ItemHoe(Item.ToolMaterial.IRON));
    /** leather_boots */
    public static final Item field_151021_T = register("leather_boots", new ItemArmor(ItemArmor.ArmorMaterial.LEATHER, 3, EntityEquipmentSlot.FEET));
    /** leather_helmet */
    public static final Item field_151024_Q = register("leather_helmet", new ItemArmor(ItemArmor.ArmorMaterial.LEATHER, 0, EntityEquipmentSlot.HEAD));
    /** bread */
    public static final Item field_151025_P = register("bread", new ItemFood(5, 0.6F, false));
    /** leather_leggings */
    public static final Item field_151026_S = register("leather_leggings", new ItemArmor(ItemArmor.ArmorMaterial.LEATHER, 2, EntityEquipmentSlot.LEGS));
    /** leather_chestplate */
    public static final Item field_151027_R = register("leather_chestplate", new ItemArmor(ItemArmor.ArmorMaterial.LEATHER, 1, EntityEquipmentSlot.CHEST));
    /** iron_helmet */
    public static final Item field_151028_Y = register("iron_helmet", new ItemArmor(ItemArmor.ArmorMaterial.IRON, 0, EntityEquipmentSlot.HEAD));
    /** bow */
    public static final Item field_151031_f = register("bow", new ItemBow().func_77625_d(1).func_77656_e(384));
    /** arrow */
    public static final Item field_151032_g = register("arrow", new ItemArrow());
    /** flint_and_steel */
    public static final Item field_151033_d = register("flint_and_steel", new Item().func_77625_d(1).func_77656_e(64));
    /** apple */
    public static final Item field_151034_e = register("apple", new ItemFood(4, 0.3F, false));
    /** iron_pickaxe */
    public static final Item field_151035_b = register("iron_pickaxe", new ItemPickaxe(Item.ToolMaterial.IRON) {});
    /** iron_axe */
    public static final Item field_151036_c = register("iron_axe", new ItemAxe(Item.ToolMaterial.IRON) {});
    /** iron_shovel */
    public static final Item field_151037_a = register("iron_shovel", new ItemTool(1.5F, -3.0F, Item.ToolMaterial.IRON, java.util.Collections.emptySet()) {});
    /** wooden_shovel */
    public static final Item field_151038_n = register("wooden_shovel", new ItemTool(1.5F, -3.0F, Item.ToolMaterial.WOOD, java.util.Collections.emptySet()) {});
    /** iron_sword */
    public static final Item field_151040_l = register("iron_sword", new ItemSword(Item.ToolMaterial.IRON));
    /** wooden_sword */
    public static final Item field_151041_m = register("wooden_sword", new ItemSword(Item.ToolMaterial.WOOD));
    /** iron_ingot */
    public static final Item field_151042_j = register("iron_ingot", new Item());
    /** gold_ingot */
    public static final Item field_151043_k = register("gold_ingot", new Item());
    /** coal */
    public static final Item field_151044_h = register("coal", new Item()).func_77627_a(true);
    /** diamond */
    public static final Item field_151045_i = register("diamond", new Item());
    /** diamond_pickaxe */
    public static final Item field_151046_w = register("diamond_pickaxe", new ItemPickaxe(Item.ToolMaterial.DIAMOND) {});
    /** diamond_shovel */
    public static final Item field_151047_v = register("diamond_shovel", new ItemTool(1.5F, -3.0F, Item.ToolMaterial.DIAMOND, java.util.Collections.emptySet()) {});
    /** diamond_sword */
    public static final Item field_151048_u = register("diamond_sword", new ItemSword(Item.ToolMaterial.DIAMOND));
    /** stone_axe */
    public static final Item field_151049_t = register("stone_axe", new ItemAxe(Item.ToolMaterial.STONE) {});
    /** stone_sword */
    public static final Item field_151052_q = register("stone_sword", new ItemSword(Item.ToolMaterial.STONE));
    /** wooden_axe */
    public static final Item field_151053_p = register("wooden_axe", new ItemAxe(Item.ToolMaterial.WOOD) {});
    /** bowl */
    public static final Item field_151054_z = register("bowl", new Item());
    /** stick */
    public static final Item field_151055_y = register("stick", new Item());
    /** diamond_axe */
    public static final Item field_151056_x = register("diamond_axe", new ItemAxe(Item.ToolMaterial.DIAMOND) {});
    /** name_tag */
    public static final Item field_151057_cb = register("name_tag", new Item().func_77625_d(64));
    /** lead */
    public static final Item field_151058_ca = register("lead", new Item());
    /** speckled_melon */
    public static final Item field_151060_bw = register("speckled_melon", new Item());
    /** ender_eye */
    public static final Item field_151061_bv = register("ender_eye", new Item());
    /** experience_bottle */
    public static final Item field_151062_by = register("experience_bottle", new Item());
    /** spawn_egg */
    public static final Item field_151063_bx = register("spawn_egg", new ItemMonsterPlacer());
    /** magma_cream */
    public static final Item field_151064_bs = register("magma_cream", new Item());
    /** blaze_powder */
    public static final Item field_151065_br = register("blaze_powder", new Item());
    /** potion */
    public static final ItemPotion field_151068_bn = register("potion", new ItemPotion());
    /** glass_bottle */
    public static final Item field_151069_bo = register("glass_bottle", new Item());
    /** spider_eye */
    public static final Item field_151070_bp = register("spider_eye", new ItemFood(2, 0.8F, false));
    /** fermented_spider_eye */
    public static final Item field_151071_bq = register("fermented_spider_eye", new Item());
    /** blaze_rod */
    public static final Item field_151072_bj = register("blaze_rod", new Item());
    /** ghast_tear */
    public static final Item field_151073_bk = register("ghast_tear", new Item());
    /** gold_nugget */
    public static final Item field_151074_bl = register("gold_nugget", new Item());
    /** nether_wart */
    public static final Item field_151075_bm = register("nether_wart", new ItemSeeds(Blocks.field_150388_bm, Blocks.field_150458_ak));
    /** chicken */
    public static final Item field_151076_bf = register("chicken", new ItemFood(2, 0.3F, true));
    /** cooked_chicken */
    public static final Item field_151077_bg = register("cooked_chicken", new ItemFood(6, 0.6F, true));
    /** rotten_flesh */
    public static final Item field_151078_bh = register("rotten_flesh", new ItemFood(4, 0.1F, true));
    /** ender_pearl */
    public static final Item field_151079_bi = register("ender_pearl", new Item().func_77625_d(16));
    /** pumpkin_seeds */
    public static final Item field_151080_bb = register("pumpkin_seeds", new Item());
    /** melon_seeds */
    public static final Item field_151081_bc = register("melon_seeds", new Item());
    /** beef */
    public static final Item field_151082_bd = register("beef", new ItemFood(3, 0.3F, true));
    /** cooked_beef */
    public static final Item field_151083_be = register("cooked_beef", new ItemFood(8, 0.8F, true));
    /** shears */
    public static final Item field_151097_aZ = register("shears", new Item().func_77625_d(1).func_77656_e(238));
    /** writable_book */
    public static final Item field_151099_bA = register("writable_book", new Item().func_77625_d(1));
    /** dye */
    public static final Item field_151100_aR = register("dye", new Item()).func_77627_a(true);
    /** sugar */
    public static final Item field_151102_aT = register("sugar", new Item());
    /** bone */
    public static final Item field_151103_aS = register("bone", new Item());
    /** bed */
    public static final Item field_151104_aV = register("bed", new Item().func_77625_d(1));
    /** cake */
    public static final Item field_151105_aU = register("cake", new Item().func_77625_d(1));
    /** cookie */
    public static final Item field_151106_aX = register("cookie", new ItemFood(2, 0.1F, false));
    /** egg */
    public static final Item field_151110_aK = register("egg", new Item().func_77625_d(16));
    /** compass */
    public static final Item field_151111_aL = register("compass", new Item());
    /** fishing_rod */
    public static final Item field_151112_aM = register("fishing_rod", new Item().func_77625_d(1).func_77656_e(64));
    /** clock */
    public static final Item field_151113_aN = register("clock", new Item());
    /** glowstone_dust */
    public static final Item field_151114_aO = register("glowstone_dust", new Item());
    /** fish */
    public static final Item field_151115_aP = register("fish", new ItemFishFood(false));
    /** leather */
    public static final Item field_151116_aA = register("leather", new Item());
    /** bucket */
    public static final Item field_151133_ar = register("bucket", new ItemBucket(Blocks.field_150350_a).func_77625_d(16));
    /** milk_bucket */
    public static final Item field_151117_aB = register("milk_bucket", new Item().func_77625_d(1)).func_77642_a(field_151133_ar);
    /** brick */
    public static final Item field_151118_aC = register("brick", new Item());
    /** clay_ball */
    public static final Item field_151119_aD = register("clay_ball", new Item());
    /** reeds */
    public static final Item field_151120_aE = register("reeds", new Item());
    /** paper */
    public static final Item field_151121_aF = register("paper", new Item());
    /** book */
    public static final Item field_151122_aG = register("book", new Item());
    /** slime_ball */
    public static final Item field_151123_aH = register("slime_ball", new Item());
    /** boat */
    public static final Item field_151124_az = register("boat", new Item().func_77625_d(1));
    /** diamond_horse_armor */
    public static final Item field_151125_bZ = register("diamond_horse_armor", new Item().func_77625_d(1));
    /** snowball */
    public static final Item field_151126_ay = register("snowball", new Item().func_77625_d(16));
    /** melon */
    public static final Item field_151127_ba = register("melon", new ItemFood(2, 0.3F, false));
    /** quartz */
    public static final Item field_151128_bU = register("quartz", new Item());
    /** lava_bucket */
    public static final Item field_151129_at = register("lava_bucket", new ItemBucket(Blocks.field_150356_k).func_77625_d(1)).func_77642_a(field_151133_ar);
    /** water_bucket */
    public static final Item field_151131_as = register("water_bucket", new ItemBucket(Blocks.field_150358_i).func_77625_d(1)).func_77642_a(field_151133_ar);
    /** enchanted_book */
    public static final ItemEnchantedBook field_151134_bR = register("enchanted_book", new ItemEnchantedBook());
    /** golden_horse_armor */
    public static final Item field_151136_bY = register("golden_horse_armor", new Item().func_77625_d(1));
    /** redstone */
    public static final Item field_151137_ax = register("redstone", new Item());
    /** iron_horse_armor */
    public static final Item field_151138_bX = register("iron_horse_armor", new Item().func_77625_d(1));
    /** saddle */
    public static final Item field_151141_av = register("saddle", new Item().func_77625_d(1));
    /** minecart */
    public static final Item field_151143_au = register("minecart", new Item().func_77625_d(1));
    /** skull */
    public static final Item field_151144_bL = register("skull", new ItemSkull()).func_77627_a(true);
    /** flint */
    public static final Item field_151145_ak = register("flint", new Item());
    /** porkchop */
    public static final Item field_151147_al = register("porkchop", new ItemFood(3, 0.3F, true));
    /** golden_carrot */
    public static final Item field_151150_bK = register("golden_carrot", new ItemFood(6, 1.2F, false));
    /** golden_apple */
    public static final Item field_151153_ao = register("golden_apple", ((ItemFood) new ItemFood(4, 1.2F, false)).func_77848_i()).func_77627_a(true);
    /** nether_star */
    public static final Item field_151156_bN = register("nether_star", new Item());
    /** cooked_porkchop */
    public static final Item field_151157_am = register("cooked_porkchop", new ItemFood(8, 0.8F, true));
    /** pumpkin_pie */
    public static final Item field_151158_bO = register("pumpkin_pie", new ItemFood(8, 0.3F, false));
    /** emerald */
    public static final Item field_151166_bC = register("emerald", new Item());
    /** baked_potato */
    public static final Item field_151168_bH = register("baked_potato", new ItemFood(5, 0.6F, false));
    /** golden_helmet */
    public static final Item field_151169_ag = register("golden_helmet", new ItemArmor(ItemArmor.ArmorMaterial.GOLD, 0, EntityEquipmentSlot.HEAD));
    /** poisonous_potato */
    public static final Item field_151170_bI = register("poisonous_potato", new ItemFood(2, 0.3F, false));
    /** golden_chestplate */
    public static final Item field_151171_ah = register("golden_chestplate", new ItemArmor(ItemArmor.ArmorMaterial.GOLD, 1, EntityEquipmentSlot.CHEST));
    /** carrot */
    public static final Item field_151172_bF = register("carrot", new ItemFood(3, 0.6F, false));
    /** potato */
    public static final Item field_151174_bG = register("potato", new ItemFood(1, 0.3F, false));
    /** rabbit_hide */
    public static final Item field_179555_bs = register("rabbit_hide", new Item());
    /** rabbit_foot */
    public static final Item field_179556_br = register("rabbit_foot", new Item());
    /** cooked_mutton */
    public static final Item field_179557_bn = register("cooked_mutton", new ItemFood(6, 0.8F, true));
    /** rabbit */
    public static final Item field_179558_bo = register("rabbit", new ItemFood(3, 0.3F, true));
    /** cooked_rabbit */
    public static final Item field_179559_bp = register("cooked_rabbit", new ItemFood(5, 0.6F, true));
    /** rabbit_stew */
    public static final Item field_179560_bq = register("rabbit_stew", new ItemFood(10, 0.6F, false).func_77625_d(1));
    /** mutton */
    public static final Item field_179561_bm = register("mutton", new ItemFood(2, 0.3F, true));
    /** prismarine_shard */
    public static final Item field_179562_cC = register("prismarine_shard", new Item());
    /** prismarine_crystals */
    public static final Item field_179563_cD = register("prismarine_crystals", new Item());
    /** cooked_fish */
    public static final Item field_179566_aV = register("cooked_fish", new ItemFishFood(true));
    /** splash_potion */
    public static final ItemPotion field_185155_bH = register("splash_potion", new ItemPotion());
    /** lingering_potion */
    public static final ItemPotion field_185156_bI = register("lingering_potion", new ItemPotion());
    /** dragon_breath */
    public static final Item field_185157_bK = register("dragon_breath", new Item());
    /** shield */
    public static final Item field_185159_cQ = register("shield", new ItemShield().func_77625_d(1).func_77656_e(336));
    /** elytra */
    public static final Item field_185160_cR = register("elytra", new ItemElytra().func_77625_d(1));
    /** chorus_fruit */
    public static final Item field_185161_cS = register("chorus_fruit", new ItemFood(4, 0.3F, false));
    /** beetroot_seeds */
    public static final Item field_185163_cU = register("beetroot_seeds", new ItemSeeds(Blocks.field_185773_cZ, Blocks.field_150458_ak));
    /** beetroot */
    public static final Item field_185164_cV = register("beetroot", new ItemFood(1, 0.6F, false));
    /** beetroot_soup */
    public static final Item field_185165_cW = register("beetroot_soup", new ItemFood(6, 0.6F, false).func_77625_d(1));
    /** spectral_arrow */
    public static final Item field_185166_h = register("spectral_arrow", new ItemArrow());
    /** tipped_arrow */
    public static final Item field_185167_i = register("tipped_arrow", new ItemTippedArrow());
    /** totem_of_undying */
    public static final Item field_190929_cY = register("totem_of_undying", new Item().func_77625_d(1));
    /** shulker_shell */
    public static final Item field_190930_cZ = register("shulker_shell", new Item());
    /** air */
    public static final Item field_190931_a = register("air", new ItemAir(Blocks.field_150350_a));
    /** iron_nugget */
    public static final Item field_191525_da = register("iron_nugget", new Item());

    private static <T extends Item> T register(String id, T item) {
        item.setRegistryName("minecraft", id);
        item.func_77655_b(id);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
