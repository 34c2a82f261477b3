// Stand-in for Minecraft's LootParameterSets (each also the 1.15 set of that name).
package net.minecraft.loot;

import java.util.Set;

public class LootParameterSets {
    /** BLOCK: a broken block's loot needs the state, where it was and the tool. */
    public static final LootParameterSet field_216267_h = new net.minecraft.world.storage.loot.LootParameterSet(Set.of(LootParameters.field_216287_g, LootParameters.field_237457_g_, LootParameters.field_216289_i));
}
