// Stand-in for Minecraft's LootParameterSet: the parameters a kind of loot context must carry.
package net.minecraft.loot;

import java.util.Set;

public class LootParameterSet {
    final Set<LootParameter<?>> required;

    protected LootParameterSet(Set<LootParameter<?>> required) {
        this.required = required;
    }
}
