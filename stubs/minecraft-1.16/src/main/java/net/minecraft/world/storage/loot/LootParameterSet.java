// Stand-in for Minecraft 1.15's LootParameterSet (net.minecraft.loot in 1.16).
package net.minecraft.world.storage.loot;

import java.util.Set;

public class LootParameterSet extends net.minecraft.loot.LootParameterSet {
    public LootParameterSet(Set<net.minecraft.loot.LootParameter<?>> required) {
        super(required);
    }
}
