// Stand-in for Minecraft 1.15's LootParameterSets: the 1.16 sets under their 1.15 names.
package net.minecraft.world.storage.loot;

public class LootParameterSets {
    /** BLOCK */
    public static final LootParameterSet field_216267_h = (LootParameterSet) net.minecraft.loot.LootParameterSets.field_216267_h;
}
