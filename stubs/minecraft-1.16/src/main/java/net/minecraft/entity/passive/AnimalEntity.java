// Stand-in for Minecraft's AnimalEntity: a farm animal.
package net.minecraft.entity.passive;

import net.minecraft.entity.AgeableEntity;
import net.minecraft.world.World;

public class AnimalEntity extends AgeableEntity {
    public AnimalEntity(World world) {
        super(world);
    }
}
