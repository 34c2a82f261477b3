// Stand-in for Minecraft's AbstractChestHorse: donkeys, mules and llamas.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public abstract class AbstractChestHorse extends AbstractHorse {
    public AbstractChestHorse(World world) {
        super(world);
    }

    private boolean chested;

    /** hasChest */
    public boolean func_190695_dh() {
        return chested;
    }
}
