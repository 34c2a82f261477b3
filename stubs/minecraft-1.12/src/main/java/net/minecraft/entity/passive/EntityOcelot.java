// Stand-in for Minecraft's EntityOcelot: an ocelot, a cat of one of four skins once tamed.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityOcelot extends EntityTameable {
    private int tameSkin;

    public EntityOcelot(World world) {
        super(world);
        func_70105_a(0.6F, 0.7F);
    }

    /** getTameSkin */
    public int func_70913_u() {
        return tameSkin;
    }

    /** setTameSkin */
    public void func_70912_b(int skin) {
        this.tameSkin = skin;
    }
}
