// Stand-in for Minecraft's VillagerDataHolder: a mob with villager data.
package net.minecraft.world.entity.npc;

public interface VillagerDataHolder {
    /** getVillagerData */
    VillagerData m_7141_();
}
