// Stand-in for Minecraft's LootParameter: a named value a loot context may carry.
package net.minecraft.loot;

public class LootParameter<T> {
    private final String name;

    public LootParameter(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<parameter " + name + ">";
    }
}
