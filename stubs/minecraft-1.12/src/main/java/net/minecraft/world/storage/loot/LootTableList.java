// Stand-in for Minecraft's LootTableList: the names of the vanilla loot tables that the mods name.
package net.minecraft.world.storage.loot;

import net.minecraft.util.ResourceLocation;

public class LootTableList {
    /** GAMEPLAY_FISHING_JUNK */
    public static final ResourceLocation field_186388_am = new ResourceLocation("minecraft", "gameplay/fishing/junk");
    /** GAMEPLAY_FISHING_TREASURE */
    public static final ResourceLocation field_186389_an = new ResourceLocation("minecraft", "gameplay/fishing/treasure");
}
