// Stand-in for Minecraft's EntityXPOrb: an experience orb of a value.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {
    /** xpValue */
    public int field_70530_e;
    /** xpOrbAge */
    public int field_70531_b;
    private int health = 5;

    public EntityXPOrb(World world) {
        super(world);
        this.field_70130_N = 0.5F;
        this.field_70131_O = 0.5F;
    }

    /**
     * Unlike Minecraft's orb, this one gets no random yaw or starting motion.
     */
    public EntityXPOrb(World world, double x, double y, double z, int value) {
        this(world);
        func_70107_b(x, y, z);
        this.field_70530_e = value;
    }

    /** getXpValue */
    public int func_70526_d() {
        return field_70530_e;
    }

    /** getXPSplit: the largest orb size not above the value */
    public static int func_70527_a(int value) {
        int[] sizes = { 2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3 };
        for (int size : sizes)
            if (value >= size)
                return size;
        return 1;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Only ages here; Minecraft's orb also falls and drifts toward a nearby player.
        if (++field_70531_b >= 6000)
            func_70106_y();
    }

    /** writeEntityToNBT: health, age and value */
    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        nbt.func_74777_a("Health", (short) health);
        nbt.func_74777_a("Age", (short) field_70531_b);
        nbt.func_74777_a("Value", (short) field_70530_e);
    }

    /** readEntityFromNBT */
    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        health = nbt.func_74765_d("Health");
        field_70531_b = nbt.func_74765_d("Age");
        field_70530_e = nbt.func_74765_d("Value");
    }
}
