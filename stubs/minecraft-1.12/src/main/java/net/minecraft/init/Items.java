// Stand-in for Minecraft's Items: the vanilla items the project names, registered under their ids with vanilla's stack size, durability and food values; every vanilla block here gets its item.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.*;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Creates and registers the vanilla items when this class is first initialised, giving each only
 * the stack size, durability, subtype flag, food values or block set here, then gives block items
 * to the registered blocks. Minecraft instead reads these fields back from its registry. Many
 * items that have their own classes there are a plain Item here, so the bow, shield, shears, flint
 * and steel, spawn egg, dye, beetroot seeds and others lack their use behaviour. Foods such as
 * spider eye, rotten flesh and golden apple carry no potion effect, and cake, cauldron and reeds
 * are ItemBlock here, which their Minecraft items are not.
 */
public class Items {
    /** The vanilla blocks that have no item of their own. */
    private static final java.util.Set<String> NO_ITEM = java.util.Set.of("air", "water", "flowing_water", "lava", "flowing_lava", "fire", "carrots", "potatoes",
            "beetroots", "end_portal", "end_gateway", "frosted_ice", "pumpkin_stem", "melon_stem");

    /** GOLDEN_PICKAXE */
    public static final ItemTool field_151005_D = reg("golden_pickaxe", new ItemPickaxe(Item.ToolMaterial.GOLD));
    /** GOLDEN_AXE */
    public static final ItemTool field_151006_E = reg("golden_axe", new ItemAxe(Item.ToolMaterial.GOLD));
    /** STRING */
    public static final Item field_151007_F = reg("string", new Item());
    /** FEATHER */
    public static final Item field_151008_G = reg("feather", new Item());
    /** MUSHROOM_STEW */
    public static final Item field_151009_A = reg("mushroom_stew", new ItemFood(6, 0.6F, false)).func_77625_d(1);
    /** GOLDEN_SWORD */
    public static final ItemSword field_151010_B = reg("golden_sword", new ItemSword(Item.ToolMaterial.GOLD));
    /** GOLDEN_SHOVEL */
    public static final ItemTool field_151011_C = reg("golden_shovel", new ItemSpade(Item.ToolMaterial.GOLD));
    /** DIAMOND_HOE */
    public static final Item field_151012_L = reg("diamond_hoe", new ItemHoe(Item.ToolMaterial.DIAMOND));
    /** GOLDEN_HOE */
    public static final Item field_151013_M = reg("golden_hoe", new ItemHoe(Item.ToolMaterial.GOLD));
    /** WHEAT_SEEDS */
    public static final Item field_151014_N = reg("wheat_seeds", new ItemSeeds(Blocks.field_150464_aj, Blocks.field_150458_ak));
    /** WHEAT */
    public static final Item field_151015_O = reg("wheat", new Item());
    /** GUNPOWDER */
    public static final Item field_151016_H = reg("gunpowder", new Item());
    /** WOODEN_HOE */
    public static final Item field_151017_I = reg("wooden_hoe", new ItemHoe(Item.ToolMaterial.WOOD));
    /** STONE_HOE */
    public static final Item field_151018_J = reg("stone_hoe", new ItemHoe(Item.ToolMaterial.STONE));
    /** IRON_HOE */
    public static final Item field_151019_K = reg("iron_hoe", new ItemHoe(Item.ToolMaterial.IRON));
    /** CHAINMAIL_HELMET */
    public static final Item field_151020_U = reg("chainmail_helmet", new ItemArmor(ItemArmor.ArmorMaterial.CHAIN, 0, EntityEquipmentSlot.HEAD));
    /** LEATHER_BOOTS */
    public static final Item field_151021_T = reg("leather_boots", new ItemArmor(ItemArmor.ArmorMaterial.LEATHER, 0, EntityEquipmentSlot.FEET));
    /** CHAINMAIL_LEGGINGS */
    public static final Item field_151022_W = reg("chainmail_leggings", new ItemArmor(ItemArmor.ArmorMaterial.CHAIN, 0, EntityEquipmentSlot.LEGS));
    /** CHAINMAIL_CHESTPLATE */
    public static final Item field_151023_V = reg("chainmail_chestplate", new ItemArmor(ItemArmor.ArmorMaterial.CHAIN, 0, EntityEquipmentSlot.CHEST));
    /** LEATHER_HELMET */
    public static final Item field_151024_Q = reg("leather_helmet", new ItemArmor(ItemArmor.ArmorMaterial.LEATHER, 0, EntityEquipmentSlot.HEAD));
    /** BREAD */
    public static final Item field_151025_P = reg("bread", new ItemFood(5, 0.6F, false));
    /** LEATHER_LEGGINGS */
    public static final Item field_151026_S = reg("leather_leggings", new ItemArmor(ItemArmor.ArmorMaterial.LEATHER, 0, EntityEquipmentSlot.LEGS));
    /** LEATHER_CHESTPLATE */
    public static final Item field_151027_R = reg("leather_chestplate", new ItemArmor(ItemArmor.ArmorMaterial.LEATHER, 0, EntityEquipmentSlot.CHEST));
    /** IRON_HELMET */
    public static final Item field_151028_Y = reg("iron_helmet", new ItemArmor(ItemArmor.ArmorMaterial.IRON, 0, EntityEquipmentSlot.HEAD));
    /** CHAINMAIL_BOOTS */
    public static final Item field_151029_X = reg("chainmail_boots", new ItemArmor(ItemArmor.ArmorMaterial.CHAIN, 0, EntityEquipmentSlot.FEET));
    /** IRON_CHESTPLATE */
    public static final Item field_151030_Z = reg("iron_chestplate", new ItemArmor(ItemArmor.ArmorMaterial.IRON, 0, EntityEquipmentSlot.CHEST));
    /** BOW */
    public static final Item field_151031_f = reg("bow", new Item()).func_77656_e(384).func_77625_d(1);
    /** ARROW */
    public static final Item field_151032_g = reg("arrow", new Item());
    /** FLINT_AND_STEEL */
    public static final Item field_151033_d = reg("flint_and_steel", new Item()).func_77656_e(64).func_77625_d(1);
    /** APPLE */
    public static final Item field_151034_e = reg("apple", new ItemFood(4, 0.3F, false));
    /** IRON_PICKAXE */
    public static final ItemTool field_151035_b = reg("iron_pickaxe", new ItemPickaxe(Item.ToolMaterial.IRON));
    /** IRON_AXE */
    public static final ItemTool field_151036_c = reg("iron_axe", new ItemAxe(Item.ToolMaterial.IRON));
    /** IRON_SHOVEL */
    public static final ItemTool field_151037_a = reg("iron_shovel", new ItemSpade(Item.ToolMaterial.IRON));
    /** WOODEN_SHOVEL */
    public static final ItemTool field_151038_n = reg("wooden_shovel", new ItemSpade(Item.ToolMaterial.WOOD));
    /** WOODEN_PICKAXE */
    public static final ItemTool field_151039_o = reg("wooden_pickaxe", new ItemPickaxe(Item.ToolMaterial.WOOD));
    /** IRON_SWORD */
    public static final ItemSword field_151040_l = reg("iron_sword", new ItemSword(Item.ToolMaterial.IRON));
    /** WOODEN_SWORD */
    public static final ItemSword field_151041_m = reg("wooden_sword", new ItemSword(Item.ToolMaterial.WOOD));
    /** IRON_INGOT */
    public static final Item field_151042_j = reg("iron_ingot", new Item());
    /** GOLD_INGOT */
    public static final Item field_151043_k = reg("gold_ingot", new Item());
    /** COAL */
    public static final Item field_151044_h = reg("coal", new Item()).func_77627_a(true);
    /** DIAMOND */
    public static final Item field_151045_i = reg("diamond", new Item());
    /** DIAMOND_PICKAXE */
    public static final ItemTool field_151046_w = reg("diamond_pickaxe", new ItemPickaxe(Item.ToolMaterial.DIAMOND));
    /** DIAMOND_SHOVEL */
    public static final ItemTool field_151047_v = reg("diamond_shovel", new ItemSpade(Item.ToolMaterial.DIAMOND));
    /** DIAMOND_SWORD */
    public static final ItemSword field_151048_u = reg("diamond_sword", new ItemSword(Item.ToolMaterial.DIAMOND));
    /** STONE_AXE */
    public static final ItemTool field_151049_t = reg("stone_axe", new ItemAxe(Item.ToolMaterial.STONE));
    /** STONE_PICKAXE */
    public static final ItemTool field_151050_s = reg("stone_pickaxe", new ItemPickaxe(Item.ToolMaterial.STONE));
    /** STONE_SHOVEL */
    public static final ItemTool field_151051_r = reg("stone_shovel", new ItemSpade(Item.ToolMaterial.STONE));
    /** STONE_SWORD */
    public static final ItemSword field_151052_q = reg("stone_sword", new ItemSword(Item.ToolMaterial.STONE));
    /** WOODEN_AXE */
    public static final ItemTool field_151053_p = reg("wooden_axe", new ItemAxe(Item.ToolMaterial.WOOD));
    /** BOWL */
    public static final Item field_151054_z = reg("bowl", new Item());
    /** STICK */
    public static final Item field_151055_y = reg("stick", new Item());
    /** DIAMOND_AXE */
    public static final ItemTool field_151056_x = reg("diamond_axe", new ItemAxe(Item.ToolMaterial.DIAMOND));
    /** NAME_TAG */
    public static final Item field_151057_cb = reg("name_tag", new Item());
    /** LEAD */
    public static final Item field_151058_ca = reg("lead", new Item());
    /** FIRE_CHARGE */
    public static final Item field_151059_bz = reg("fire_charge", new Item());
    /** SPECKLED_MELON */
    public static final Item field_151060_bw = reg("speckled_melon", new Item());
    /** ENDER_EYE */
    public static final Item field_151061_bv = reg("ender_eye", new Item());
    /** EXPERIENCE_BOTTLE */
    public static final Item field_151062_by = reg("experience_bottle", new Item());
    /** SPAWN_EGG */
    public static final Item field_151063_bx = reg("spawn_egg", new Item()).func_77627_a(true);
    /** MAGMA_CREAM */
    public static final Item field_151064_bs = reg("magma_cream", new Item());
    /** BLAZE_POWDER */
    public static final Item field_151065_br = reg("blaze_powder", new Item());
    /** CAULDRON */
    public static final Item field_151066_bu = reg("cauldron", new ItemBlock(Blocks.field_150383_bp));
    /** POTION */
    public static final ItemPotion field_151068_bn = (ItemPotion) reg("potion", new ItemPotion()).func_77625_d(1);
    /** GLASS_BOTTLE */
    public static final Item field_151069_bo = reg("glass_bottle", new Item());
    /** SPIDER_EYE */
    public static final Item field_151070_bp = reg("spider_eye", new ItemFood(2, 0.8F, false));
    /** FERMENTED_SPIDER_EYE */
    public static final Item field_151071_bq = reg("fermented_spider_eye", new Item());
    /** BLAZE_ROD */
    public static final Item field_151072_bj = reg("blaze_rod", new Item());
    /** GHAST_TEAR */
    public static final Item field_151073_bk = reg("ghast_tear", new Item());
    /** GOLD_NUGGET */
    public static final Item field_151074_bl = reg("gold_nugget", new Item());
    /** NETHER_WART */
    public static final Item field_151075_bm = reg("nether_wart", new ItemBlock(Blocks.field_150388_bm));
    /** CHICKEN */
    public static final Item field_151076_bf = reg("chicken", new ItemFood(2, 0.3F, true));
    /** COOKED_CHICKEN */
    public static final Item field_151077_bg = reg("cooked_chicken", new ItemFood(6, 0.6F, true));
    /** ROTTEN_FLESH */
    public static final Item field_151078_bh = reg("rotten_flesh", new ItemFood(4, 0.1F, true));
    /** ENDER_PEARL */
    public static final Item field_151079_bi = reg("ender_pearl", new Item()).func_77625_d(16);
    /** PUMPKIN_SEEDS */
    public static final Item field_151080_bb = reg("pumpkin_seeds", new ItemSeeds(Blocks.field_150393_bb, Blocks.field_150458_ak));
    /** MELON_SEEDS */
    public static final Item field_151081_bc = reg("melon_seeds", new ItemSeeds(Blocks.field_150394_bc, Blocks.field_150458_ak));
    /** BEEF */
    public static final Item field_151082_bd = reg("beef", new ItemFood(3, 0.3F, true));
    /** COOKED_BEEF */
    public static final Item field_151083_be = reg("cooked_beef", new ItemFood(8, 0.8F, true));
    /** SHEARS */
    public static final Item field_151097_aZ = reg("shears", new Item()).func_77656_e(238).func_77625_d(1);
    /** WRITABLE_BOOK */
    public static final Item field_151099_bA = reg("writable_book", new Item()).func_77625_d(1);
    /** DYE */
    public static final Item field_151100_aR = reg("dye", new Item()).func_77627_a(true);
    /** SUGAR */
    public static final Item field_151102_aT = reg("sugar", new Item());
    /** BONE */
    public static final Item field_151103_aS = reg("bone", new Item());
    /** BED */
    public static final Item field_151104_aV = reg("bed", new Item()).func_77625_d(1);
    /** CAKE */
    public static final Item field_151105_aU = reg("cake", new ItemBlock(Blocks.field_150414_aQ)).func_77625_d(1);
    /** COOKIE */
    public static final Item field_151106_aX = reg("cookie", new ItemFood(2, 0.1F, false));
    /** REPEATER */
    public static final Item field_151107_aW = reg("repeater", new Item());
    /** CHEST_MINECART */
    public static final Item field_151108_aI = reg("chest_minecart", new Item()).func_77625_d(1);
    /** EGG */
    public static final Item field_151110_aK = reg("egg", new Item()).func_77625_d(16);
    /** COMPASS */
    public static final Item field_151111_aL = reg("compass", new Item());
    /** FISHING_ROD */
    public static final Item field_151112_aM = reg("fishing_rod", new ItemFishingRod());
    /** CLOCK */
    public static final Item field_151113_aN = reg("clock", new Item());
    /** GLOWSTONE_DUST */
    public static final Item field_151114_aO = reg("glowstone_dust", new Item());
    /** FISH */
    public static final Item field_151115_aP = reg("fish", new ItemFishFood(false)).func_77627_a(true);
    /** LEATHER */
    public static final Item field_151116_aA = reg("leather", new Item());
    /** MILK_BUCKET */
    public static final Item field_151117_aB = reg("milk_bucket", new Item()).func_77625_d(1);
    /** BRICK */
    public static final Item field_151118_aC = reg("brick", new Item());
    /** CLAY_BALL */
    public static final Item field_151119_aD = reg("clay_ball", new Item());
    /** REEDS */
    public static final Item field_151120_aE = reg("reeds", new ItemBlock(Blocks.field_150436_aH));
    /** PAPER */
    public static final Item field_151121_aF = reg("paper", new Item());
    /** BOOK */
    public static final Item field_151122_aG = reg("book", new ItemBook());
    /** SLIME_BALL */
    public static final Item field_151123_aH = reg("slime_ball", new Item());
    /** BOAT */
    public static final Item field_151124_az = reg("boat", new Item()).func_77625_d(1);
    /** DIAMOND_HORSE_ARMOR */
    public static final Item field_151125_bZ = reg("diamond_horse_armor", new Item()).func_77625_d(1);
    /** SNOWBALL */
    public static final Item field_151126_ay = reg("snowball", new Item()).func_77625_d(16);
    /** MELON */
    public static final Item field_151127_ba = reg("melon", new ItemFood(2, 0.3F, false));
    /** QUARTZ */
    public static final Item field_151128_bU = reg("quartz", new Item());
    /** LAVA_BUCKET */
    public static final Item field_151129_at = reg("lava_bucket", new ItemBucket(Blocks.field_150356_k)).func_77625_d(1);
    /** NETHERBRICK */
    public static final Item field_151130_bT = reg("netherbrick", new Item());
    /** WATER_BUCKET */
    public static final Item field_151131_as = reg("water_bucket", new ItemBucket(Blocks.field_150358_i)).func_77625_d(1);
    /** COMPARATOR */
    public static final Item field_151132_bS = reg("comparator", new Item());
    /** BUCKET */
    public static final Item field_151133_ar = reg("bucket", new ItemBucket(Blocks.field_150350_a)).func_77625_d(16);
    /** ENCHANTED_BOOK */
    public static final ItemEnchantedBook field_151134_bR = (ItemEnchantedBook) reg("enchanted_book", new ItemEnchantedBook()).func_77625_d(1);
    /** GOLDEN_HORSE_ARMOR */
    public static final Item field_151136_bY = reg("golden_horse_armor", new Item()).func_77625_d(1);
    /** REDSTONE */
    public static final Item field_151137_ax = reg("redstone", new Item());
    /** IRON_HORSE_ARMOR */
    public static final Item field_151138_bX = reg("iron_horse_armor", new Item()).func_77625_d(1);
    /** IRON_DOOR */
    public static final Item field_151139_aw = reg("iron_door", new Item()).func_77625_d(16);
    /** HOPPER_MINECART */
    public static final Item field_151140_bW = reg("hopper_minecart", new Item()).func_77625_d(1);
    /** SADDLE */
    public static final Item field_151141_av = reg("saddle", new Item()).func_77625_d(1);
    /** MINECART */
    public static final Item field_151143_au = reg("minecart", new Item()).func_77625_d(1);
    /** SKULL */
    public static final Item field_151144_bL = reg("skull", new ItemBlock(Blocks.field_150465_bP)).func_77627_a(true);
    /** FLINT */
    public static final Item field_151145_ak = reg("flint", new Item());
    /** PORKCHOP */
    public static final Item field_151147_al = reg("porkchop", new ItemFood(3, 0.3F, true));
    /** GOLDEN_LEGGINGS */
    public static final Item field_151149_ai = reg("golden_leggings", new ItemArmor(ItemArmor.ArmorMaterial.GOLD, 0, EntityEquipmentSlot.LEGS));
    /** GOLDEN_CARROT */
    public static final Item field_151150_bK = reg("golden_carrot", new ItemFood(6, 1.2F, false));
    /** GOLDEN_BOOTS */
    public static final Item field_151151_aj = reg("golden_boots", new ItemArmor(ItemArmor.ArmorMaterial.GOLD, 0, EntityEquipmentSlot.FEET));
    /** GOLDEN_APPLE */
    public static final Item field_151153_ao = reg("golden_apple", new ItemFood(4, 1.2F, false)).func_77848_i().func_77627_a(true);
    /** SIGN */
    public static final Item field_151155_ap = reg("sign", new Item()).func_77625_d(16);
    /** NETHER_STAR */
    public static final Item field_151156_bN = reg("nether_star", new Item());
    /** COOKED_PORKCHOP */
    public static final Item field_151157_am = reg("cooked_porkchop", new ItemFood(8, 0.8F, true));
    /** PUMPKIN_PIE */
    public static final Item field_151158_bO = reg("pumpkin_pie", new ItemFood(8, 0.3F, false));
    /** PAINTING */
    public static final Item field_151159_an = reg("painting", new Item());
    /** ITEM_FRAME */
    public static final Item field_151160_bD = reg("item_frame", new Item());
    /** DIAMOND_HELMET */
    public static final Item field_151161_ac = reg("diamond_helmet", new ItemArmor(ItemArmor.ArmorMaterial.DIAMOND, 0, EntityEquipmentSlot.HEAD));
    /** DIAMOND_CHESTPLATE */
    public static final Item field_151163_ad = reg("diamond_chestplate", new ItemArmor(ItemArmor.ArmorMaterial.DIAMOND, 0, EntityEquipmentSlot.CHEST));
    /** IRON_LEGGINGS */
    public static final Item field_151165_aa = reg("iron_leggings", new ItemArmor(ItemArmor.ArmorMaterial.IRON, 0, EntityEquipmentSlot.LEGS));
    /** EMERALD */
    public static final Item field_151166_bC = reg("emerald", new Item());
    /** IRON_BOOTS */
    public static final Item field_151167_ab = reg("iron_boots", new ItemArmor(ItemArmor.ArmorMaterial.IRON, 0, EntityEquipmentSlot.FEET));
    /** BAKED_POTATO */
    public static final Item field_151168_bH = reg("baked_potato", new ItemFood(5, 0.6F, false));
    /** GOLDEN_HELMET */
    public static final Item field_151169_ag = reg("golden_helmet", new ItemArmor(ItemArmor.ArmorMaterial.GOLD, 0, EntityEquipmentSlot.HEAD));
    /** POISONOUS_POTATO */
    public static final Item field_151170_bI = reg("poisonous_potato", new ItemFood(2, 0.3F, false));
    /** GOLDEN_CHESTPLATE */
    public static final Item field_151171_ah = reg("golden_chestplate", new ItemArmor(ItemArmor.ArmorMaterial.GOLD, 0, EntityEquipmentSlot.CHEST));
    /** CARROT */
    public static final Item field_151172_bF = reg("carrot", new ItemSeedFood(3, 0.6F, Blocks.field_150459_bM, Blocks.field_150458_ak));
    /** DIAMOND_LEGGINGS */
    public static final Item field_151173_ae = reg("diamond_leggings", new ItemArmor(ItemArmor.ArmorMaterial.DIAMOND, 0, EntityEquipmentSlot.LEGS));
    /** POTATO */
    public static final Item field_151174_bG = reg("potato", new ItemSeedFood(1, 0.3F, Blocks.field_150469_bN, Blocks.field_150458_ak));
    /** DIAMOND_BOOTS */
    public static final Item field_151175_af = reg("diamond_boots", new ItemArmor(ItemArmor.ArmorMaterial.DIAMOND, 0, EntityEquipmentSlot.FEET));
    /** RABBIT_HIDE */
    public static final Item field_179555_bs = reg("rabbit_hide", new Item());
    /** RABBIT_FOOT */
    public static final Item field_179556_br = reg("rabbit_foot", new Item());
    /** COOKED_MUTTON */
    public static final Item field_179557_bn = reg("cooked_mutton", new ItemFood(6, 0.8F, true));
    /** RABBIT */
    public static final Item field_179558_bo = reg("rabbit", new ItemFood(3, 0.3F, true));
    /** COOKED_RABBIT */
    public static final Item field_179559_bp = reg("cooked_rabbit", new ItemFood(5, 0.6F, true));
    /** RABBIT_STEW */
    public static final Item field_179560_bq = reg("rabbit_stew", new ItemFood(10, 0.6F, false)).func_77625_d(1);
    /** MUTTON */
    public static final Item field_179561_bm = reg("mutton", new ItemFood(2, 0.3F, true));
    /** PRISMARINE_SHARD */
    public static final Item field_179562_cC = reg("prismarine_shard", new Item());
    /** PRISMARINE_CRYSTALS */
    public static final Item field_179563_cD = reg("prismarine_crystals", new Item());
    /** ARMOR_STAND */
    public static final Item field_179565_cj = reg("armor_stand", new Item()).func_77625_d(1);
    /** COOKED_FISH */
    public static final Item field_179566_aV = reg("cooked_fish", new ItemFishFood(true)).func_77627_a(true);
    /** SPLASH_POTION */
    public static final ItemPotion field_185155_bH = (ItemPotion) reg("splash_potion", new ItemPotion()).func_77625_d(1);
    /** LINGERING_POTION */
    public static final ItemPotion field_185156_bI = (ItemPotion) reg("lingering_potion", new ItemPotion()).func_77625_d(1);
    /** DRAGON_BREATH */
    public static final Item field_185157_bK = reg("dragon_breath", new Item());
    /** SHIELD */
    public static final Item field_185159_cQ = reg("shield", new Item()).func_77656_e(336).func_77625_d(1);
    /** ELYTRA */
    public static final Item field_185160_cR = reg("elytra", new ItemElytra());
    /** CHORUS_FRUIT */
    public static final Item field_185161_cS = reg("chorus_fruit", new ItemFood(4, 0.3F, false));
    /** CHORUS_FRUIT_POPPED */
    public static final Item field_185162_cT = reg("chorus_fruit_popped", new Item());
    /** BEETROOT_SEEDS */
    public static final Item field_185163_cU = reg("beetroot_seeds", new Item());
    /** BEETROOT */
    public static final Item field_185164_cV = reg("beetroot", new ItemFood(1, 0.6F, false));
    /** BEETROOT_SOUP */
    public static final Item field_185165_cW = reg("beetroot_soup", new ItemFood(6, 0.6F, false)).func_77625_d(1);
    /** SPECTRAL_ARROW */
    public static final Item field_185166_h = reg("spectral_arrow", new Item());
    /** TIPPED_ARROW */
    public static final Item field_185167_i = reg("tipped_arrow", new ItemTippedArrow());
    /** TOTEM_OF_UNDYING */
    public static final Item field_190929_cY = reg("totem_of_undying", new Item()).func_77625_d(1);
    /** SHULKER_SHELL */
    public static final Item field_190930_cZ = reg("shulker_shell", new Item());
    /** AIR */
    public static final Item field_190931_a = reg("air", new ItemAir(Blocks.field_150350_a));
    /** IRON_NUGGET */
    public static final Item field_191525_da = reg("iron_nugget", new Item());

    static {
        field_151131_as.func_77642_a(field_151133_ar);
        field_151129_at.func_77642_a(field_151133_ar);
        field_151117_aB.func_77642_a(field_151133_ar);
        // Minecraft lists every block item by hand, many with their own classes for wool, slabs,
        // leaves and the like. Here each registered block whose path is not in NO_ITEM and whose
        // id is not already an item gets a plain ItemBlock, so a block that Minecraft leaves
        // without an item and that NO_ITEM does not list gets one. Only blocks registered before
        // this class loads are covered.
        for (Block block : ForgeRegistries.BLOCKS)
            if (!NO_ITEM.contains(block.getRegistryName().func_110623_a()) && !ForgeRegistries.ITEMS.containsKey(block.getRegistryName()))
                reg(block.getRegistryName().func_110623_a(), new ItemBlock(block));
    }

    private static <T extends Item> T reg(String id, T item) {
        // The unlocalized name is the registry id, also for block items made by the loop above.
        // Minecraft often uses a different camel-case key, such as pickaxeGold for golden_pickaxe,
        // so translation keys differ.
        item.func_77655_b(id);
        item.setRegistryName("minecraft:" + id);
        // An item is in ForgeRegistries.ITEMS only once this class has been initialised; Minecraft
        // registers its items during bootstrap.
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
