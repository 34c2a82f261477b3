// Stand-in for Minecraft's EntityDonkey: a donkey.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityDonkey extends AbstractChestHorse {
    public EntityDonkey(World world) {
        super(world);
    }
}
