// Stand-in for Minecraft 1.15's LootTables: the ids of the built-in tables callers name.
package net.minecraft.world.storage.loot;

import net.minecraft.util.ResourceLocation;

public class LootTables {
    /** CHESTS_ABANDONED_MINESHAFT */
    public static final ResourceLocation field_186424_f = new ResourceLocation("chests/abandoned_mineshaft");
    /** CHESTS_NETHER_BRIDGE */
    public static final ResourceLocation field_186425_g = new ResourceLocation("chests/nether_bridge");
    /** CHESTS_STRONGHOLD_CORRIDOR */
    public static final ResourceLocation field_186428_j = new ResourceLocation("chests/stronghold_corridor");
}
