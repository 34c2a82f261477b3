// Stand-in for Minecraft's Tiers: the vanilla tool materials callers name, with their durability.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    STONE(131), DIAMOND(1561);

    private final int uses;

    Tiers(int uses) {
        this.uses = uses;
    }

    @Override
    public int m_6609_() {
        return uses;
    }
}
