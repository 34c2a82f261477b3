// Stand-in for Minecraft's LootParameterSets.
package net.minecraft.loot;

import java.util.Set;

public class LootParameterSets {
    /** BLOCK: a broken block's loot needs the state, where it was and the tool. */
    public static final LootParameterSet field_216267_h = new LootParameterSet(Set.of(LootParameters.field_216287_g, LootParameters.field_216286_f, LootParameters.field_216289_i));
}
