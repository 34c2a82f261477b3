// Stand-in for Minecraft's EntityZombieVillager: a zombie villager.
package net.minecraft.entity.monster;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.VillagerRegistry;

public class EntityZombieVillager extends EntityZombie {
    public EntityZombieVillager(World world) {
        super(world);
    }

    private VillagerRegistry.VillagerProfession profession = VillagerRegistry.getById(0);

    /** Forge: the profession the villager had */
    public VillagerRegistry.VillagerProfession getForgeProfession() {
        return profession;
    }
}
