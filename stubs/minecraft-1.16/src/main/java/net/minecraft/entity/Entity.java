// Stand-in for Minecraft's Entity: something in the world with a position, a look direction and a box.
package net.minecraft.entity;

import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Entity {
    /** world */
    public World field_70170_p;
    /** rotationYaw */
    public float field_70177_z;
    /** rotationPitch */
    public float field_70125_A;
    private double x, y, z;
    private boolean alive = true;
    private boolean sneaking;
    protected float width = 0.6F, height = 1.8F;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    /** setPosition */
    public void func_70107_b(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getPosition: the block the entity stands in. */
    public BlockPos func_233580_cy_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public AxisAlignedBB getBoundingBox() {
        return new AxisAlignedBB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /** getHorizontalFacing */
    public Direction func_174811_aO() {
        return Direction.fromAngle(field_70177_z);
    }

    /** isAlive */
    public boolean func_70089_S() {
        return alive;
    }

    public void remove() {
        alive = false;
    }

    /** isSneaking */
    public boolean func_225608_bj_() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** doesEntityNotTriggerPressurePlate */
    public boolean func_145773_az() {
        return false;
    }
}
