// Stand-in for Minecraft's EntityRabbit: a rabbit.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityRabbit extends EntityAnimal {
    public EntityRabbit(World world) {
        super(world);
    }

    private int rabbitType;

    /** getRabbitType */
    public int func_175531_cl() {
        return rabbitType;
    }

    /** setRabbitType */
    public void func_175529_r(int type) {
        this.rabbitType = type;
    }
}
