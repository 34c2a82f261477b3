// Stand-in for Minecraft's SheepEntity: a farm animal of that kind.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class SheepEntity extends AnimalEntity {
    public SheepEntity(World world) {
        super(world);
    }
}
