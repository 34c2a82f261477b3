// Stand-in for Minecraft's VillagerData: a villager's profession and level.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerProfession profession, int level) {
    /** getProfession */
    public VillagerProfession m_35571_() {
        return profession;
    }
}
