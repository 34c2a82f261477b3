// Stand-in for Minecraft's EntitySlime: a slime.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntitySlime extends EntityLiving implements IMob {
    public EntitySlime(World world) {
        super(world);
    }

    /**
     * Always 1 here; Minecraft's slimes vary in size.
     */
    private int slimeSize = 1;

    /** getSlimeSize */
    public int func_70809_q() {
        return slimeSize;
    }
}
