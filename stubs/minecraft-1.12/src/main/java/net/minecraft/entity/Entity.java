// Stand-in for Minecraft's Entity: a thing in a world, with a position, a look, fire and Forge's custom data.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class Entity {
    /** world */
    public World field_70170_p;
    /** posX, posY, posZ */
    public double field_70165_t, field_70163_u, field_70161_v;
    /** rotationYaw */
    public float field_70177_z;
    /** rotationPitch */
    public float field_70125_A;
    /** isDead */
    public boolean field_70128_L;
    /** rand */
    protected Random field_70146_Z = new Random();
    /** Forge: drops made while this is set are kept in capturedDrops instead of spawned. */
    public boolean captureDrops;
    public ArrayList<EntityItem> capturedDrops = new ArrayList<>();
    private int fireTicks;
    private NBTTagCompound customEntityData;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    /** getEntityWorld */
    public World func_130014_f_() {
        return field_70170_p;
    }

    /** setPosition */
    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    /** getEyeHeight */
    public float func_70047_e() {
        return 0.85F;
    }

    /** setFire, for that many seconds */
    public void func_70015_d(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    /** isBurning */
    public boolean func_70027_ad() {
        return fireTicks > 0;
    }

    /** setDead */
    public void func_70106_y() {
        field_70128_L = true;
    }

    /** isNonBoss */
    public boolean func_184222_aU() {
        return true;
    }

    public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
        return type.func_75598_a().isInstance(this);
    }

    public NBTTagCompound getEntityData() {
        if (customEntityData == null)
            customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    /** dropItem */
    public EntityItem func_145779_a(Item item, int size) {
        return func_70099_a(new ItemStack(item, size, 0), 0.0F);
    }

    /** entityDropItem: spawns the stack here, or keeps it while drops are captured */
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.func_190926_b())
            return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        if (captureDrops)
            capturedDrops.add(item);
        else
            field_70170_p.func_72838_d(item);
        return item;
    }

    /** onUpdate: one tick */
    public void func_70071_h_() {
        if (fireTicks > 0)
            --fireTicks;
    }
}
