// Stand-in for Minecraft's LootTableManager: the server's loot tables by id; no table files are read, so every id gives the empty table.
package net.minecraft.loot;

import net.minecraft.util.ResourceLocation;

public class LootTableManager {
    /** getLootTableFromLocation */
    public LootTable func_186521_a(ResourceLocation id) {
        return LootTable.field_186464_a;
    }
}
