// Stand-in for Minecraft's AbstractHorse: horses.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public abstract class AbstractHorse extends EntityAnimal {
    public AbstractHorse(World world) {
        super(world);
    }
}
