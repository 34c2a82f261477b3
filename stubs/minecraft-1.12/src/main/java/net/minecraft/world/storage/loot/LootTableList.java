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

    /** register */
    public static ResourceLocation func_186375_a(ResourceLocation id) {
        if (!LOOT_TABLES.add(id))
            throw new IllegalArgumentException(id + " is already a registered built-in loot table");
        return id;
    }

    /** getAll */
    public static Set<ResourceLocation> func_186374_a() {
        return Collections.unmodifiableSet(LOOT_TABLES);
    }
}
