// Stand-in for Minecraft 1.15's LootParameter (net.minecraft.loot in 1.16).
package net.minecraft.world.storage.loot;

public class LootParameter<T> extends net.minecraft.loot.LootParameter<T> {
    public LootParameter(String name) {
        super(name);
    }
}
