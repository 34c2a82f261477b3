// Stand-in for Minecraft's EntityParrot: a tameable parrot of one of five colours.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityParrot extends EntityTameable {
    private int variant;

    public EntityParrot(World world) {
        super(world);
        func_70105_a(0.5F, 0.9F);
    }

    /** getVariant */
    public int func_191998_ds() {
        return variant;
    }

    /** setVariant */
    public void func_191997_m(int variant) {
        this.variant = variant;
    }

    /** isPartying: no jukebox plays in the stand-in */
    public boolean func_192002_a() {
        return false;
    }
}
