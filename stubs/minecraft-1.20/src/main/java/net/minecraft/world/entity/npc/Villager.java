// Stand-in for Minecraft's Villager: a trader with a profession and gossip about players.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.gossip.GossipContainer;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager implements VillagerDataHolder {
    /**
     * Minecraft's villager data also holds a biome type, plains by default, which this stub leaves
     * out.
     */
    private VillagerData data = new VillagerData(VillagerProfession.f_35585_, 1);
    private final GossipContainer gossips = new GossipContainer();

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    @Override
    public VillagerData m_7141_() {
        return data;
    }

    /** getGossips */
    public GossipContainer m_35517_() {
        return gossips;
    }
}
