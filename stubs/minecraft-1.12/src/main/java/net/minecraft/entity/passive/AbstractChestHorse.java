// Stand-in for Minecraft's AbstractChestHorse: a horse-like animal that can carry a chest.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public abstract class AbstractChestHorse extends AbstractHorse {
    private boolean chested;

    public AbstractChestHorse(World world) {
        super(world);
    }

    /** hasChest */
    public boolean func_190695_dh() {
        return chested;
    }
}
