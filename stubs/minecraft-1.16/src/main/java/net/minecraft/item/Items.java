// Stand-in for Minecraft's Items: the vanilla items that callers name (block items come with their blocks).
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Creates each item as a plain Item with no creative tab, food, container item or special
 * behaviour; only some stack limits are set. In Minecraft, many of these use their own item
 * classes, for example milk as a drinkable bucket that leaves a bucket behind, and food items that
 * can be eaten. Block items such as saplings and flowers are plain items here too, not placeable
 * block items. Every item is registered while this class initialises.
 */
public class Items {
    /** AIR */
    public static final Item field_190931_a = register("air", new Item(new Item.Properties()));
    /** FEATHER */
    public static final Item field_151008_G = register("feather", new Item(new Item.Properties()));
    /** GLOWSTONE_DUST */
    public static final Item field_151114_aO = register("glowstone_dust", new Item(new Item.Properties()));
    /** EMERALD */
    public static final Item field_151166_bC = register("emerald", new Item(new Item.Properties()));

    /** BUCKET */
    public static final Item field_151133_ar = register("bucket", new BucketItem(() -> net.minecraft.fluid.Fluids.field_204541_a, new Item.Properties().func_200917_a(16)));
    /** MILK_BUCKET */
    public static final Item field_151117_aB = register("milk_bucket", new Item(new Item.Properties().func_200917_a(1)));
    /** POTION */
    public static final Item field_151068_bn = register("potion", new Item(new Item.Properties().func_200917_a(1)));
    /** STRING */
    public static final Item field_151007_F = register("string", new Item(new Item.Properties()));
    /** WHEAT_SEEDS */
    public static final Item field_151014_N = register("wheat_seeds", new Item(new Item.Properties()));
    /** WHEAT */
    public static final Item field_151015_O = register("wheat", new Item(new Item.Properties()));
    /** GUNPOWDER */
    public static final Item field_151016_H = register("gunpowder", new Item(new Item.Properties()));
    /** BREAD */
    public static final Item field_151025_P = register("bread", new Item(new Item.Properties()));
    /** ARROW */
    public static final Item field_151032_g = register("arrow", new Item(new Item.Properties()));
    /** APPLE */
    public static final Item field_151034_e = register("apple", new Item(new Item.Properties()));
    /** IRON_INGOT */
    public static final Item field_151042_j = register("iron_ingot", new Item(new Item.Properties()));
    /** GOLD_INGOT */
    public static final Item field_151043_k = register("gold_ingot", new Item(new Item.Properties()));
    /** DIAMOND */
    public static final Item field_151045_i = register("diamond", new Item(new Item.Properties()));
    /** BOWL */
    public static final Item field_151054_z = register("bowl", new Item(new Item.Properties()));
    /** STICK */
    public static final Item field_151055_y = register("stick", new Item(new Item.Properties()));
    /** NAME_TAG */
    public static final Item field_151057_cb = register("name_tag", new Item(new Item.Properties()));
    /** EXPERIENCE_BOTTLE */
    public static final Item field_151062_by = register("experience_bottle", new Item(new Item.Properties()));
    /** GLASS_BOTTLE */
    public static final Item field_151069_bo = register("glass_bottle", new Item(new Item.Properties()));
    /** SPIDER_EYE */
    public static final Item field_151070_bp = register("spider_eye", new Item(new Item.Properties()));
    /** BLAZE_ROD */
    public static final Item field_151072_bj = register("blaze_rod", new Item(new Item.Properties()));
    /** NETHER_WART */
    public static final Item field_151075_bm = register("nether_wart", new Item(new Item.Properties()));
    /** CHICKEN */
    public static final Item field_151076_bf = register("chicken", new Item(new Item.Properties()));
    /** COOKED_CHICKEN */
    public static final Item field_151077_bg = register("cooked_chicken", new Item(new Item.Properties()));
    /** ROTTEN_FLESH */
    public static final Item field_151078_bh = register("rotten_flesh", new Item(new Item.Properties()));
    /** ENDER_PEARL */
    public static final Item field_151079_bi = register("ender_pearl", new Item(new Item.Properties().func_200917_a(16)));
    /** BEEF */
    public static final Item field_151082_bd = register("beef", new Item(new Item.Properties()));
    /** COOKED_BEEF */
    public static final Item field_151083_be = register("cooked_beef", new Item(new Item.Properties()));
    /** SUGAR */
    public static final Item field_151102_aT = register("sugar", new Item(new Item.Properties()));
    /** BONE */
    public static final Item field_151103_aS = register("bone", new Item(new Item.Properties()));
    /** EGG */
    public static final Item field_151110_aK = register("egg", new Item(new Item.Properties().func_200917_a(16)));
    /** LEATHER */
    public static final Item field_151116_aA = register("leather", new Item(new Item.Properties()));
    /** BRICK */
    public static final Item field_151118_aC = register("brick", new Item(new Item.Properties()));
    /** PAPER */
    public static final Item field_151121_aF = register("paper", new Item(new Item.Properties()));
    /** SLIME_BALL */
    public static final Item field_151123_aH = register("slime_ball", new Item(new Item.Properties()));
    /** SNOWBALL */
    public static final Item field_151126_ay = register("snowball", new Item(new Item.Properties().func_200917_a(16)));
    /** MELON_SLICE */
    public static final Item field_151127_ba = register("melon_slice", new Item(new Item.Properties()));
    /** QUARTZ */
    public static final Item field_151128_bU = register("quartz", new Item(new Item.Properties()));
    /** REDSTONE */
    public static final Item field_151137_ax = register("redstone", new Item(new Item.Properties()));
    /** FLINT */
    public static final Item field_151145_ak = register("flint", new Item(new Item.Properties()));
    /** PORKCHOP */
    public static final Item field_151147_al = register("porkchop", new Item(new Item.Properties()));
    /** COOKED_PORKCHOP */
    public static final Item field_151157_am = register("cooked_porkchop", new Item(new Item.Properties()));
    /** CARROT */
    public static final Item field_151172_bF = register("carrot", new Item(new Item.Properties()));
    /** POTATO */
    public static final Item field_151174_bG = register("potato", new Item(new Item.Properties()));
    /** RABBIT_HIDE */
    public static final Item field_179555_bs = register("rabbit_hide", new Item(new Item.Properties()));
    /** RABBIT */
    public static final Item field_179558_bo = register("rabbit", new Item(new Item.Properties()));
    /** MUTTON */
    public static final Item field_179561_bm = register("mutton", new Item(new Item.Properties()));
    /** PRISMARINE_SHARD */
    public static final Item field_179562_cC = register("prismarine_shard", new Item(new Item.Properties()));
    /** PRISMARINE_CRYSTALS */
    public static final Item field_179563_cD = register("prismarine_crystals", new Item(new Item.Properties()));
    /** CHORUS_FRUIT */
    public static final Item field_185161_cS = register("chorus_fruit", new Item(new Item.Properties()));
    /** BEETROOT_SEEDS */
    public static final Item field_185163_cU = register("beetroot_seeds", new Item(new Item.Properties()));
    /** BEETROOT */
    public static final Item field_185164_cV = register("beetroot", new Item(new Item.Properties()));
    /** COD */
    public static final Item field_196086_aW = register("cod", new Item(new Item.Properties()));
    /** SALMON */
    public static final Item field_196087_aX = register("salmon", new Item(new Item.Properties()));
    /** TROPICAL_FISH */
    public static final Item field_196088_aY = register("tropical_fish", new Item(new Item.Properties()));
    /** PUFFERFISH */
    public static final Item field_196089_aZ = register("pufferfish", new Item(new Item.Properties()));
    /** LAPIS_LAZULI */
    public static final Item field_196128_bn = register("lapis_lazuli", new Item(new Item.Properties()));
    /** COCOA_BEANS */
    public static final Item field_196130_bo = register("cocoa_beans", new Item(new Item.Properties()));
    /** INK_SAC */
    public static final Item field_196136_br = register("ink_sac", new Item(new Item.Properties()));
    /** CHARCOAL */
    public static final Item field_196155_l = register("charcoal", new Item(new Item.Properties()));
    /** OAK_SAPLING */
    public static final Item field_221592_t = register("oak_sapling", new Item(new Item.Properties()));
    /** SPRUCE_SAPLING */
    public static final Item field_221593_u = register("spruce_sapling", new Item(new Item.Properties()));
    /** BIRCH_SAPLING */
    public static final Item field_221594_v = register("birch_sapling", new Item(new Item.Properties()));
    /** DANDELION */
    public static final Item field_221619_aU = register("dandelion", new Item(new Item.Properties()));
    /** POPPY */
    public static final Item field_221620_aV = register("poppy", new Item(new Item.Properties()));
    /** ALLIUM */
    public static final Item field_221622_aX = register("allium", new Item(new Item.Properties()));
    /** BROWN_MUSHROOM */
    public static final Item field_221692_bh = register("brown_mushroom", new Item(new Item.Properties()));
    /** RED_MUSHROOM */
    public static final Item field_221694_bi = register("red_mushroom", new Item(new Item.Properties()));
    /** EMERALD_BLOCK */
    public static final Item field_221739_dF = register("emerald_block", new Item(new Item.Properties()));
    /** VINE */
    public static final Item field_221796_dh = register("vine", new Item(new Item.Properties()));
    /** SUNFLOWER */
    public static final Item field_221908_fl = register("sunflower", new Item(new Item.Properties()));
    /** GRASS */
    public static final Item field_221916_fp = register("grass", new Item(new Item.Properties()));
    /** SUGAR_CANE */
    public static final Item field_222065_kN = register("sugar_cane", new Item(new Item.Properties()));
    /** KELP */
    public static final Item field_222066_kO = register("kelp", new Item(new Item.Properties()));
    /** BAMBOO */
    public static final Item field_222068_kQ = register("bamboo", new Item(new Item.Properties()));
    /** GREEN_DYE */
    public static final Item field_222079_lj = register("green_dye", new Item(new Item.Properties()));
    /** SWEET_BERRIES */
    public static final Item field_222112_pR = register("sweet_berries", new Item(new Item.Properties()));
    /** HONEY_BOTTLE */
    public static final Item field_226638_pX_ = register("honey_bottle", new Item(new Item.Properties().func_200917_a(16)));

    private static Item register(String name, Item item) {
        // Registration goes straight into the Forge item registry as soon as the class loads, not
        // through Minecraft's item registry or Forge's registry events.
        ForgeRegistries.ITEMS.register(item.setRegistryName(new ResourceLocation(name)));
        return item;
    }
}
