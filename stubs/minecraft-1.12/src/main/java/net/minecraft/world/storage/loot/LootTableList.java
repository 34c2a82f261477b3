// Stand-in for Minecraft's LootTableList: the vanilla loot table names the project names, and those registered.
package net.minecraft.world.storage.loot;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class LootTableList {
    private static final Set<ResourceLocation> LOOT_TABLES = new LinkedHashSet<>();

    /** CHESTS_SIMPLE_DUNGEON */
    public static final ResourceLocation field_186422_d = func_186375_a(new ResourceLocation("chests/simple_dungeon"));
    /** CHESTS_VILLAGE_BLACKSMITH */
    public static final ResourceLocation field_186423_e = func_186375_a(new ResourceLocation("chests/village_blacksmith"));
    /** CHESTS_ABANDONED_MINESHAFT */
    public static final ResourceLocation field_186424_f = func_186375_a(new ResourceLocation("chests/abandoned_mineshaft"));
    /** CHESTS_DESERT_PYRAMID */
    public static final ResourceLocation field_186429_k = func_186375_a(new ResourceLocation("chests/desert_pyramid"));
    /** GAMEPLAY_FISHING_JUNK */
    public static final ResourceLocation field_186388_am = func_186375_a(new ResourceLocation("gameplay/fishing/junk"));
    /** GAMEPLAY_FISHING_TREASURE */
    public static final ResourceLocation field_186389_an = func_186375_a(new ResourceLocation("gameplay/fishing/treasure"));

    /** EMPTY */
    public static final ResourceLocation field_186419_a = func_186375_a(new ResourceLocation("empty"));
    /** CHESTS_SPAWN_BONUS_CHEST */
    public static final ResourceLocation field_186420_b = func_186375_a(new ResourceLocation("chests/spawn_bonus_chest"));
    /** CHESTS_END_CITY_TREASURE */
    public static final ResourceLocation field_186421_c = func_186375_a(new ResourceLocation("chests/end_city_treasure"));
    /** CHESTS_STRONGHOLD_CROSSING */
    public static final ResourceLocation field_186427_i = func_186375_a(new ResourceLocation("chests/stronghold_crossing"));
    /** ENTITIES_WITCH */
    public static final ResourceLocation field_186432_n = func_186375_a(new ResourceLocation("entities/witch"));
    /** ENTITIES_BLAZE */
    public static final ResourceLocation field_186433_o = func_186375_a(new ResourceLocation("entities/blaze"));
    /** ENTITIES_CREEPER */
    public static final ResourceLocation field_186434_p = func_186375_a(new ResourceLocation("entities/creeper"));
    /** ENTITIES_SPIDER */
    public static final ResourceLocation field_186435_q = func_186375_a(new ResourceLocation("entities/spider"));
    /** ENTITIES_CAVE_SPIDER */
    public static final ResourceLocation field_186436_r = func_186375_a(new ResourceLocation("entities/cave_spider"));
    /** ENTITIES_SILVERFISH */
    public static final ResourceLocation field_186438_t = func_186375_a(new ResourceLocation("entities/silverfish"));
    /** ENTITIES_ENDERMAN */
    public static final ResourceLocation field_186439_u = func_186375_a(new ResourceLocation("entities/enderman"));
    /** ENTITIES_GUARDIAN */
    public static final ResourceLocation field_186440_v = func_186375_a(new ResourceLocation("entities/guardian"));
    /** ENTITIES_ELDER_GUARDIAN */
    public static final ResourceLocation field_186441_w = func_186375_a(new ResourceLocation("entities/elder_guardian"));
    /** ENTITIES_IRON_GOLEM */
    public static final ResourceLocation field_186443_y = func_186375_a(new ResourceLocation("entities/iron_golem"));
    /** ENTITIES_SNOWMAN */
    public static final ResourceLocation field_186444_z = func_186375_a(new ResourceLocation("entities/snowman"));
    /** ENTITIES_RABBIT */
    public static final ResourceLocation field_186393_A = func_186375_a(new ResourceLocation("entities/rabbit"));
    /** ENTITIES_CHICKEN */
    public static final ResourceLocation field_186394_B = func_186375_a(new ResourceLocation("entities/chicken"));
    /** ENTITIES_PIG */
    public static final ResourceLocation field_186395_C = func_186375_a(new ResourceLocation("entities/pig"));
    /** ENTITIES_HORSE */
    public static final ResourceLocation field_186396_D = func_186375_a(new ResourceLocation("entities/horse"));
    /** ENTITIES_ZOMBIE_HORSE */
    public static final ResourceLocation field_186397_E = func_186375_a(new ResourceLocation("entities/zombie_horse"));
    /** ENTITIES_SKELETON_HORSE */
    public static final ResourceLocation field_186398_F = func_186375_a(new ResourceLocation("entities/skeleton_horse"));
    /** ENTITIES_COW */
    public static final ResourceLocation field_186399_G = func_186375_a(new ResourceLocation("entities/cow"));
    /** ENTITIES_MUSHROOM_COW */
    public static final ResourceLocation field_186400_H = func_186375_a(new ResourceLocation("entities/mushroom_cow"));
    /** ENTITIES_WOLF */
    public static final ResourceLocation field_186401_I = func_186375_a(new ResourceLocation("entities/wolf"));
    /** ENTITIES_OCELOT */
    public static final ResourceLocation field_186402_J = func_186375_a(new ResourceLocation("entities/ocelot"));
    /** ENTITIES_SHEEP */
    public static final ResourceLocation field_186403_K = func_186375_a(new ResourceLocation("entities/sheep"));
    /** ENTITIES_SHEEP_WHITE */
    public static final ResourceLocation field_186404_L = func_186375_a(new ResourceLocation("entities/sheep/white"));
    /** ENTITIES_SHEEP_YELLOW */
    public static final ResourceLocation field_186408_P = func_186375_a(new ResourceLocation("entities/sheep/yellow"));
    /** ENTITIES_SHEEP_PINK */
    public static final ResourceLocation field_186410_R = func_186375_a(new ResourceLocation("entities/sheep/pink"));
    /** ENTITIES_BAT */
    public static final ResourceLocation field_186377_ab = func_186375_a(new ResourceLocation("entities/bat"));
    /** ENTITIES_SLIME */
    public static final ResourceLocation field_186378_ac = func_186375_a(new ResourceLocation("entities/slime"));
    /** ENTITIES_MAGMA_CUBE */
    public static final ResourceLocation field_186379_ad = func_186375_a(new ResourceLocation("entities/magma_cube"));
    /** ENTITIES_GHAST */
    public static final ResourceLocation field_186380_ae = func_186375_a(new ResourceLocation("entities/ghast"));
    /** ENTITIES_SQUID */
    public static final ResourceLocation field_186381_af = func_186375_a(new ResourceLocation("entities/squid"));
    /** ENTITIES_ENDERMITE */
    public static final ResourceLocation field_186382_ag = func_186375_a(new ResourceLocation("entities/endermite"));
    /** ENTITIES_ZOMBIE */
    public static final ResourceLocation field_186383_ah = func_186375_a(new ResourceLocation("entities/zombie"));
    /** ENTITIES_ZOMBIE_PIGMAN */
    public static final ResourceLocation field_186384_ai = func_186375_a(new ResourceLocation("entities/zombie_pigman"));
    /** ENTITIES_SKELETON */
    public static final ResourceLocation field_186385_aj = func_186375_a(new ResourceLocation("entities/skeleton"));
    /** ENTITIES_WITHER_SKELETON */
    public static final ResourceLocation field_186386_ak = func_186375_a(new ResourceLocation("entities/wither_skeleton"));
    /** ENTITIES_STRAY */
    public static final ResourceLocation field_189968_an = func_186375_a(new ResourceLocation("entities/stray"));
    /** ENTITIES_POLAR_BEAR */
    public static final ResourceLocation field_189969_E = func_186375_a(new ResourceLocation("entities/polar_bear"));
    /** ENTITIES_HUSK */
    public static final ResourceLocation field_191182_ar = func_186375_a(new ResourceLocation("entities/husk"));
    /** ENTITIES_ZOMBIE_VILLAGER */
    public static final ResourceLocation field_191183_as = func_186375_a(new ResourceLocation("entities/zombie_villager"));
    /** ENTITIES_VILLAGER */
    public static final ResourceLocation field_191184_at = func_186375_a(new ResourceLocation("entities/villager"));
    /** ENTITIES_EVOCATION_ILLAGER */
    public static final ResourceLocation field_191185_au = func_186375_a(new ResourceLocation("entities/evocation_illager"));
    /** ENTITIES_VINDICATION_ILLAGER */
    public static final ResourceLocation field_191186_av = func_186375_a(new ResourceLocation("entities/vindication_illager"));
    /** ENTITIES_LLAMA */
    public static final ResourceLocation field_191187_aw = func_186375_a(new ResourceLocation("entities/llama"));
    /** ENTITIES_VEX */
    public static final ResourceLocation field_191188_ax = func_186375_a(new ResourceLocation("entities/vex"));
    /** ENTITIES_ENDER_DRAGON */
    public static final ResourceLocation field_191189_ay = func_186375_a(new ResourceLocation("entities/ender_dragon"));
    /** ENTITIES_DONKEY */
    public static final ResourceLocation field_191190_H = func_186375_a(new ResourceLocation("entities/donkey"));
    /** ENTITIES_MULE */
    public static final ResourceLocation field_191191_I = func_186375_a(new ResourceLocation("entities/mule"));
    /** ENTITIES_PARROT */
    public static final ResourceLocation field_192561_ax = func_186375_a(new ResourceLocation("entities/parrot"));
    /** GAMEPLAY_FISHING */
    public static final ResourceLocation field_186387_al = func_186375_a(new ResourceLocation("gameplay/fishing"));
    /** GAMEPLAY_FISHING_FISH */
    public static final ResourceLocation field_186390_ao = func_186375_a(new ResourceLocation("gameplay/fishing/fish"));

    /** register */
    public static ResourceLocation func_186375_a(ResourceLocation id) {
        if (!LOOT_TABLES.add(id))
            throw new IllegalArgumentException(id + " is already a registered built-in loot table");
        return id;
    }

    /** getAll */
    public static Set<ResourceLocation> func_186374_a() {
        // Only the names declared in this stub are returned, fewer than Minecraft's built-in
        // tables; for example, chests/nether_bridge and most sheep colours are absent.
        return Collections.unmodifiableSet(LOOT_TABLES);
    }
}
