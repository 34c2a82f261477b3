// Stand-in for Minecraft's EntityPolarBear: a polar bear.
package net.minecraft.entity.monster;

import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntityPolarBear extends EntityAnimal {
    public EntityPolarBear(World world) {
        super(world);
    }
}
